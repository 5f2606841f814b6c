/*
 * Defines the fixed set of rich-text formatting actions, pairing each with a numeric code, a label
 * string resource and an icon drawable resource.
 */
package net.syravo.views.reminder;

import net.syravo.R;

public enum RtfItem {
    BOLD(1, R.string.bold, R.drawable.ic_24_bold),
    ITALICS(2, R.string.italics, R.drawable.ic_24_italics),
    UNDERLINE(3, R.string.underline, R.drawable.ic_24_underline),
    STRIKETHROUGH(4, R.string.striked, R.drawable.ic_24_strikethrough),
    BULLETS(5, R.string.bullets, R.drawable.ic_24_bullets),
    NUMBERS(6, R.string.numbers, R.drawable.ic_24_numbered_bullets),
    CLEAR_FORMATTING(7, R.string.clear_formatting, R.drawable.ic_24_clear_formatting);

    /**
     * Each constant has its own code, running from 1 to 7 in declaration order.
     */
    public final int code;
    public final int stringResId;
    public final int iconResId;

    RtfItem(int code, int stringResId, int iconResId) {
        this.code = code;
        this.stringResId = stringResId;
        this.iconResId = iconResId;
    }

}
