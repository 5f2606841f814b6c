/*
 * Moves the mood chart's scrollOffset: a drag shifts it directly within 0..maxScrollOffset, a
 * fling hands it to the view's scroller, and a new touch stops a running fling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.syravo.views.custom.MoodChartView;

/** Scrolls and flings the mood chart sideways within its content. */
public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int index;
    public final MoodChartView view;

    public ChartGestureListener(int index, MoodChartView view) {
        this.index = index;
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!view.scroller.isFinished()) {
            view.scroller.abortAnimation();
        }
        // Returning true from onDown lets the detector go on to report scrolls and flings.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.isScaling || view.isMultiTouch) {
            return false;
        }
        // For example, an offset of 10 with a distanceX of -30 gives -20, which is clamped to 0.
        view.scrollOffset = Math.max(0, Math.min(view.scrollOffset + distanceX, view.maxScrollOffset));
        view.invalidate();
        view.schedulePostScroll();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (view.isScaling || view.isMultiTouch) {
            return false;
        }
        // The velocity is negated because a rightward fling has a positive velocityX but must
        // lower the offset, the opposite of onScroll's distanceX.
        view.scroller.fling((int) view.scrollOffset, 0, (int) -velocityX, 0, 0, (int) view.maxScrollOffset, 0, 0);
        view.postInvalidateOnAnimation();
        return true;
    }
}
