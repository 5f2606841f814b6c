package unnamed;

import net.syravo.views.custom.MoodChartView;

/**
 * A delayed job of the mood chart: kind 0 shows the pressed state once a touch has lasted the tap
 * timeout, kind 1 loads the days in view once scrolling has settled.
 */
public class ChartRunnable implements Runnable {
    public final MoodChartView view;
    public final int kind;

    public ChartRunnable(MoodChartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (!view.isDragging) {
                view.setPressed(true);
            }
        } else {
            view.loadVisibleDays();
        }
    }
}
