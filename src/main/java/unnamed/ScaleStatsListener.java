package unnamed;

import net.syravo.data.common.ScaleChartType;

/**
 * What the scale stats list reports to its screen.
 */
public interface ScaleStatsListener {

    /** The highlight entity of the scale's chart was tapped: pick another. */
    void onEntityClicked(long scaleId);

    /** Open the scale (reloaded first when reload is set). */
    void onScaleLoadRequested(boolean reload, long scaleId);

    /** The highlight entity of the scale's chart was removed. */
    void onEntityRemoved(long scaleId);

    void onChartTypeChanged(long scaleId, ScaleChartType chartType);

    void onExpandChanged(boolean expanded, long scaleId);

    /** A state that should not occur was met. */
    void handleUnexpectedState();
}
