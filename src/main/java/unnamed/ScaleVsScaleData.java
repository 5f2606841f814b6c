package unnamed;

import net.syravo.data.advancedstats.AdvancedStatsScaleVsScale$Mode;

/**
 * What a scale-vs-scale chart shows. Series 1 is read on the left axis and series 2 on the right:
 * for each, its values (-1 where a day has none), its values per period, its axis range and axis
 * labels (labelCount of them), its colour (an ARGB value) and whether it is a positive scale (drawn
 * as bars rather than a line). xAxisLabels label the days of a short period; additionalLabels the
 * periods of a long one.
 */
public class ScaleVsScaleData {

    public AdvancedStatsScaleVsScale$Mode mode;
    public boolean isPositiveSeriesFirst;

    public float[] series1Values;
    public float[] series1PeriodValues;
    public float series1YMin;
    public float series1YMax;
    public String[] series1YLabels;
    public int series1YLabelCount;
    public int series1ValueColor;
    public boolean isSeries1Positive;

    public float[] series2Values;
    public float[] series2PeriodValues;
    public float series2YMin;
    public float series2YMax;
    public String[] series2YLabels;
    public int series2YLabelCount;
    public int series2ValueColor;
    public boolean isSeries2Positive;

    public String[] xAxisLabels;
    public String[] additionalLabels;
}
