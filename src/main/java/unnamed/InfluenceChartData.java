package unnamed;

/**
 * Data of a TagInfluenceChartView: one value per bar, the largest absolute value that bars are
 * scaled to, whether the bars show a negative influence, and the bar and label colours.
 */
public class InfluenceChartData {

    public final float[] values;
    public final float maxValue;
    public final boolean negative;
    public final int gradientStartColor;
    public final int gradientEndColor;
    public final int labelColor;

    public InfluenceChartData(float[] values, float maxValue, boolean negative, int gradientStartColor, int gradientEndColor, int labelColor) {
        this.values = values;
        this.maxValue = maxValue;
        this.negative = negative;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.labelColor = labelColor;
    }
}
