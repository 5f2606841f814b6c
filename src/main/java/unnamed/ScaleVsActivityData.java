package unnamed;

import net.syravo.data.advancedstats.AdvancedStatsScaleVsActivity$Mode;

/**
 * What a scale-vs-activity chart shows. SHORT_PERIOD: the scale's value per day (values, -1 where
 * none; a curve, or bars when showBars) and on which days the activity was logged (activityDays),
 * labelled by shortLabels. Other modes: per period the scale average (averages) and the activity
 * count (counts, up to maxCount), labelled by longLabels. The scale axis runs from minValue to
 * maxValue with lineCount guidelines and leftLabels; the count axis has rightLineCount rightLabels.
 * Colours are ARGB values.
 */
public class ScaleVsActivityData {

    public AdvancedStatsScaleVsActivity$Mode mode;
    public int scaleColor;
    public int activityColor;
    public float minValue;
    public float maxValue;
    public int lineCount;
    public String[] leftLabels;
    public int rightLineCount;
    public String[] rightLabels;

    public boolean showBars;
    public float[] values;
    public boolean[] activityDays;
    public String[] shortLabels;

    public float[] averages;
    public int[] counts;
    public int maxCount;
    public String[] longLabels;
}
