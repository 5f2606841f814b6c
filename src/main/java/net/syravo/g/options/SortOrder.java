/*
 * Sort order choices, newest first or oldest first, each with a fixed int key and a string
 * resource label resolved through a Context.
 */
package net.syravo.g.options;

import android.content.Context;

import net.syravo.R;

public enum SortOrder implements Option {
    NEWEST_FIRST(1, R.string.newest_first),

    OLDEST_FIRST(2, R.string.oldest_first);


    private int key;
    private int labelRes;

    SortOrder(int key, int labelRes) {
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
