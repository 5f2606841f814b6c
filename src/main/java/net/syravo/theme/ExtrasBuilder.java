/*
 * Fluent wrapper that fills one Bundle. Each put method stores the pair and returns this for
 * chaining, and getBundle returns that same Bundle, so later puts still change it.
 */
package net.syravo.theme;

import android.os.Bundle;

public class ExtrasBuilder {

    private final Bundle bundle;

    public ExtrasBuilder() {
        bundle = new Bundle();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public ExtrasBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public ExtrasBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public ExtrasBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
