/*
 * Enum of three options, each with an id from 0 to 2 that here equals its declaration position,
 * plus a display string resource.
 */
package net.syravo.data;

import net.syravo.R;

public enum EntriesAfterMidnight {
    ALWAYS_ASK(0, R.string.always_ask),
    ALWAYS_TO_PREVIOUS_DAY(1, R.string.always_save_to_previous_day),
    ALWAYS_TO_CURRENT_DAY(2, R.string.always_save_to_current_day);
    
    public final int id;
    public final int nameResId;

    private EntriesAfterMidnight(int i, int i2) {
        this.id = i;
        this.nameResId = i2;
    }
}
