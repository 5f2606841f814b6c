/*
 * A mutable holder of a chart's values, labels, colours, dots and bounds, with no logic.
 */
package unnamed;

public class ChartData {
    /**
     * Arrays and the list stay null until they are set, and the numbers start at zero.
     */
    public float[] values;
    public String[] labels;
    public float goalValue;
    public float[] secondaryValues;
    public int[] colors;
    public String[] yLabels;
    public String[] xLabels;
    public int yCount;
    public int yLabelColor;
    public float[] xValues;
    public int dotColor;
    public java.util.List<ChartPoint> dots;
    public float[] lineCoefficients;
    public boolean hasLine;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
}
