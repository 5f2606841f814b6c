package net.syravo.g.advancedstats;

/**
 * Indicates type of item whose data is going to be shown in chart.
 */
public enum DataSource {
    /**
     * ChartType.supportsSource matches against these values to decide which charts apply.
     */
    MOOD,
    TAG,
    MOOD_GROUP,
    TAG_GROUP
}
