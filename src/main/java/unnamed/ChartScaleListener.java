/*
 * Handles pinch zoom on the mood chart. isScaling is raised for the length of the gesture, and the
 * gesture listener checks it to hold off scrolling. Each scale step goes to zoomAt with its focus
 * x, and post-scroll work is scheduled when the pinch ends.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import net.syravo.views.custom.MoodChartView;

/** Pinch zoom of the mood chart around the pinch's focus. */
public class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final MoodChartView view;
    public final int index;

    public ChartScaleListener(MoodChartView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.isScaling = true;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only the focus's x goes to zoomAt, and its y is not used.
        view.zoomAt(detector.getScaleFactor(), detector.getFocusX());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        view.isScaling = false;
        view.schedulePostScroll();
    }
}
