package net.syravo.utils;

import java.util.concurrent.TimeUnit;

/** Old-version helpers. */
public final class Utils {

    private Utils() {
    }

    /** Whole days from the time (millis) until now; 0 for a time in the future. */
    public static int getDaysSince(long timeMillis) {
        return (int) Math.max(0, TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeMillis));
    }
}
