package unnamed;

import net.syravo.data.common.ScaleChartType;

/**
 * What a scale line or bar chart shows: the values of the period (values, with the highlighted
 * ones flagged) after those of the previous period (previousValues, previousHighlighted), on an
 * axis from 0 to maxValue with numberOfLines guidelines (dotted or not) and leftLabels. Each value
 * takes the line colour of the first threshold above it (lineColors[i] for thresholds[i], the last
 * colour otherwise); grayOutAllowed lets values that are not highlighted be dimmed. The points are
 * labelled from labelOffset (previousLabelOffset for the previous period); a month view shows
 * monthLabel at the divider instead. lineStrokeWidth is in dp (0 for the default).
 */
public class ScaleChartData {

    public ScaleChartType type;
    public float[] values;
    public boolean[] highlighted;
    public float[] previousValues;
    public boolean[] previousHighlighted;
    public int maxValue;
    public int numberOfLines;
    public boolean dottedLines;
    public String[] leftLabels;
    public int[] lineColors;
    public float[] thresholds;
    public boolean grayOutAllowed;
    public int labelOffset;
    public int previousLabelOffset;
    public boolean monthView;
    public String monthLabel;
    public int lineStrokeWidth;
}
