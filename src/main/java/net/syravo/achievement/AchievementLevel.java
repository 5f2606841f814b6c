/*
 * Holds one step of a leveled achievement: the count needed to reach it, its header and icon
 * resources, and one or more text resources passed as varargs.
 */
package net.syravo.achievement;

public class AchievementLevel {
    private int threshold;
    private int headerRes;
    private int[] textRes;
    private int iconRes;

    public AchievementLevel(int threshold, int headerRes, int iconRes, int... textRes) {
        this.threshold = threshold;
        this.headerRes = headerRes;
        this.textRes = textRes;
        this.iconRes = iconRes;
    }
    public int getThreshold() { return threshold; }
    public int getHeaderRes() { return headerRes; }
    public int[] getTextRes() { return textRes; }
    public int getIconRes() { return iconRes; }
}
