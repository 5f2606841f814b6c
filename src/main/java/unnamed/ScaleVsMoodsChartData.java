package unnamed;

import android.graphics.drawable.Drawable;

import net.syravo.data.advancedstats.AdvancedStatsScaleVsMoods$Mode;

/**
 * What a scale-vs-moods chart shows, by mode. All values are on the scale's axis, from minValue to
 * maxValue; -1 marks a missing value.
 * SHORT_PERIOD: one value per day (lineValues, or barValues with barColors when showAsBars), with
 * the mood of each day (moodIcons at moodIconValues) and the mood cascade (cascadeValues,
 * cascadeColors; cascadeHighlighted brings it forward). CORRELATION: per mood group (groupLabels)
 * the average of the first and of the second group (firstGroupValues; secondGroupValues with
 * secondGroupColors). yAxisLabels label guidelineCount guidelines; xAxisLabels the days.
 */
public class ScaleVsMoodsChartData {

    public AdvancedStatsScaleVsMoods$Mode mode;
    public int color;
    public float minValue;
    public float maxValue;
    public int guidelineCount;
    public String[] yAxisLabels;
    public String[] xAxisLabels;

    public boolean showAsBars;
    public float[] lineValues;
    public float[] barValues;
    public int[] barColors;
    public Drawable[] moodIcons;
    public float[] moodIconValues;
    public float[] cascadeValues;
    public int[] cascadeColors;
    public boolean cascadeHighlighted;

    public String[] groupLabels;
    public float[] firstGroupValues;
    public float[] secondGroupValues;
    public int[] secondGroupColors;
}
