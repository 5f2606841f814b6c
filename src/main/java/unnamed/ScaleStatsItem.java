package unnamed;

import net.syravo.data.common.ScaleChartType;
import net.syravo.data.scales.Scale;

/**
 * One row of the scale stats list: a scale, the entity whose days its chart highlights (null for
 * none), its chart type, whether it is expanded, and the chart.
 */
public class ScaleStatsItem {
    public final Scale scale;
    public final String entityName;
    public final ScaleChartType chartType;
    public final boolean expanded;
    public final ScaleChartData chartData;

    public ScaleStatsItem(Scale scale, String entityName, ScaleChartType chartType, boolean expanded, ScaleChartData chartData) {
        this.scale = scale;
        this.entityName = entityName;
        this.chartType = chartType;
        this.expanded = expanded;
        this.chartData = chartData;
    }
}
