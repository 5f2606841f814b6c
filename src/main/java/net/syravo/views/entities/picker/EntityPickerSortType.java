/*
 * Lists the sort modes an entity picker can offer, each pairing a numeric id with a title string
 * resource and an icon drawable resource that describe the mode on screen.
 */
package net.syravo.views.entities.picker;

import net.syravo.R;

public enum EntityPickerSortType {

    COUNT(1, R.string.sort_by_count, R.drawable.ic_sorting_12),
    ALPHABET(2, R.string.sort_by_alphabet, R.drawable.ic_sorting_az),
    OFF(3, R.string.turn_off_sorting, R.drawable.ic_sorting_off);

    public final int sortTypeId;
    public final int titleResId;
    public final int iconResId;

    EntityPickerSortType(int sortTypeId, int titleResId, int iconResId) {
        this.sortTypeId = sortTypeId;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }
}
