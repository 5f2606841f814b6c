/*
 * Color scheme choices, each with a fixed int key and a string resource label that getLabel
 * resolves through the given Context.
 */
package net.syravo.g.options;

import android.content.Context;

import net.syravo.R;

public enum ColorScheme implements Option {
    COLOR(1, R.string.color),

    BLACK_AND_WHITE(2, R.string.black_and_white);


    private int key;
    private int labelRes;

    ColorScheme(int key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(labelRes);
    }

    @Override
    public int getKey() {
        return key;
    }
}
