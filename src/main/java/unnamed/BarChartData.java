package unnamed;

/**
 * Data of a mood bar chart (MoodsBarChartView2): a value, colour and icon per bar, the labels under
 * the bars, the number of value steps and the highest value.
 */
public class BarChartData {
    public String[] labels;
    public float valueRange;
    public float[] values;
    public int[] colors;
    public int valueCount;
    public Integer[] icons;
}
