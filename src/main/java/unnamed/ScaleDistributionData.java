package unnamed;

import net.syravo.views.custom.ScaleDistributionChartView$Data$Layout;

/**
 * What a scale distribution row shows. For each scale position: where its dot sits (0 to 1 along
 * the row) and how many entries it counts. For each label: its text and where its tick sits (0 to
 * 1). PROPORTIONAL layout draws the ticks; DISCRETE draws none.
 */
public class ScaleDistributionData {

    public final ScaleDistributionChartView$Data$Layout layout;
    public final float[] dotPositions;
    public final int[] counts;
    public final float[] tickPositions;
    public final String[] labels;

    public ScaleDistributionData(ScaleDistributionChartView$Data$Layout layout, float[] dotPositions, int[] counts,
                                 float[] tickPositions, String[] labels) {
        this.layout = layout;
        this.dotPositions = dotPositions;
        this.counts = counts;
        this.tickPositions = tickPositions;
        this.labels = labels;
    }
}
