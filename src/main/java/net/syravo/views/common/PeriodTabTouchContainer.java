/*
 * A FrameLayout that takes every touch in its subtree and routes it by hand to a scroll view and a
 * view pager, both of which must be set through the setters before touches arrive. A down event
 * clears the drag state. The first move past a slop picks a direction: horizontal cancels the
 * scroll view and sends the rest of the gesture to the pager, vertical cancels the pager and sends
 * the rest to the scroll view. Until a direction is chosen, both views receive every event.
 */
package net.syravo.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PeriodTabTouchContainer extends FrameLayout {

    /**
     * Distance a vertical move must pass before it becomes a scroll.
     */
    private int touchSlop;
    /**
     * Distance a mostly horizontal move must pass before it becomes paging.
     */
    private int pagingTouchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;
    private boolean verticalDrag;

    private View scrollView;
    private View viewPager;

    public PeriodTabTouchContainer(Context context) {
        super(context);

        // Setup touch slop
        readTouchSlops();
    }

    public PeriodTabTouchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Setup touch slop
        readTouchSlops();
    }

    public PeriodTabTouchContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Setup touch slop
        readTouchSlops();
    }

    private void readTouchSlops() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        pagingTouchSlop = vc.getScaledPagingTouchSlop();

        // Reset
        horizontalDrag = false;
        verticalDrag = false;
        downX = 0;
        downY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything means children never receive events directly; all routing
        // happens in onTouchEvent.
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            horizontalDrag = false;
            verticalDrag = false;
        } else if (MotionEvent.ACTION_MOVE == ev.getAction()) {
            // The direction is decided once per gesture and kept until the next down or up event.
            if (!horizontalDrag && !verticalDrag) {
                float horizontalX = Math.abs(ev.getX() - downX);
                float verticalY = Math.abs(ev.getY() - downY);

                // Horizontal wins only if it dominates and passes the paging slop; for example dx
                // 30 and dy 10 with a slop of 24 pages, while dx 10 and dy 20 with a touch slop of
                // 16 scrolls.
                if (horizontalX > verticalY && horizontalX > pagingTouchSlop) {
                    horizontalDrag = true;

                    // Cancel scroll view move
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    scrollView.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                } else if (verticalY > touchSlop) {
                    verticalDrag = true;

                    // Cancel ViewPager move
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    viewPager.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            horizontalDrag = false;
            verticalDrag = false;
        }

        // Dispatch event
        routeTouchEvent(ev);
        return true;
    }

    private void routeTouchEvent(MotionEvent ev) {
        if (verticalDrag) {
            scrollView.dispatchTouchEvent(ev);
        } else if (horizontalDrag) {
            viewPager.dispatchTouchEvent(ev);
        } else {
            // Before a direction is decided, the pager gets each event first and then the scroll
            // view.
            viewPager.dispatchTouchEvent(ev);
            scrollView.dispatchTouchEvent(ev);
        }
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }
}
