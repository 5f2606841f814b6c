package unnamed;

import java.util.List;

/**
 * Data of a pie chart: its slices in drawing order.
 */
public class PieChartData {

    public final List<PieSlice> slices;

    public PieChartData(List<PieSlice> slices) {
        this.slices = slices;
    }
}
