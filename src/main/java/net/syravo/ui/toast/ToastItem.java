/*
 * Immutable value for one toast card: a name, a streak count, and resource ids for the icon,
 * colour and optional record icon. The four-argument constructor sets the record icon to 0, and
 * the adapter treats 0 as no record icon.
 */
package net.syravo.ui.toast;

public class ToastItem {
    private String name;
    private int streak;
    private int iconRes;
    private int colorRes;
    private int recordIconRes;

    public ToastItem(String name, int streak, int iconRes, int colorRes) {
        this(name, streak, iconRes, colorRes, 0);
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getRecordIconRes() {
        return recordIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getStreak() {
        return streak;
    }

    public ToastItem(String name, int streak, int iconRes, int colorRes, int recordIconRes) {
        this.name = name;
        this.streak = streak;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.recordIconRes = recordIconRes;
    }
}
