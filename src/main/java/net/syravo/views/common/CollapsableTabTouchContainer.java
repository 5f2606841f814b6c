/*
 * Takes every touch away from its children and routes the gesture to a vertical scroll view, a
 * horizontal view pager, or both until the movement direction is clear. Once one direction wins,
 * the other child gets a cancel event and later events go only to the winner. setScrollView must
 * be called before touches arrive, while the view pager is optional.
 */
package net.syravo.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Touch Container for collapsable tab layout
 */
public class CollapsableTabTouchContainer extends FrameLayout {

    private View scrollView;
    private View viewPager;

    private int pagingTouchSlop;
    private int touchSlop;

    private float downX;
    private float downY;

    /**
     * At most one of these is set per gesture; both clear on down and on up.
     */
    private boolean horizontalDrag;
    private boolean verticalDrag;

    public CollapsableTabTouchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    /**
     * Before a direction is chosen, the pager, if present, gets each event first and the scroll
     * view second.
     */
    private void dispatchEvent(MotionEvent event) {
        if (verticalDrag) {
            scrollView.dispatchTouchEvent(event);
        } else if (horizontalDrag && viewPager != null) {
            viewPager.dispatchTouchEvent(event);
        } else if (viewPager != null) {
            viewPager.dispatchTouchEvent(event);
            scrollView.dispatchTouchEvent(event);
        } else {
            scrollView.dispatchTouchEvent(event);
        }
    }


    private void initTouchSlop() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        pagingTouchSlop = vc.getScaledPagingTouchSlop();

        horizontalDrag = false;
        verticalDrag = false;
        downX = 0;
        downY = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            horizontalDrag = false;
            verticalDrag = false;
        } else if (MotionEvent.ACTION_MOVE == e.getAction()) {
            if (!horizontalDrag && !verticalDrag) {
                float diffX = Math.abs(e.getX() - downX);
                float diffY = Math.abs(e.getY() - downY);

                // Horizontal needs the x distance to exceed both the y distance and the paging
                // slop: dx 30 and dy 10 with a slop of 16 picks horizontal. Otherwise vertical
                // needs only the y distance to exceed the ordinary slop.
                if (viewPager != null && diffX > diffY && diffX > pagingTouchSlop) {
                    horizontalDrag = true;

                    // The scroll view receives a copy of the event turned into a cancel so it
                    // drops the gesture it started; the copy is recycled after use.
                    MotionEvent downEvent = MotionEvent.obtain(e);
                    downEvent.setAction(MotionEvent.ACTION_CANCEL);
                    scrollView.dispatchTouchEvent(downEvent);
                    downEvent.recycle();
                } else if (diffY > touchSlop) {
                    verticalDrag = true;

                    MotionEvent cancelEvent = MotionEvent.obtain(e);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    if (viewPager != null) {
                        viewPager.dispatchTouchEvent(cancelEvent);
                    }
                    cancelEvent.recycle();
                }
            }
        } else if (MotionEvent.ACTION_UP == e.getAction()) {
            // The flags clear before dispatch, so the up event is routed as if no direction had
            // been chosen.
            horizontalDrag = false;
            verticalDrag = false;
        }

        dispatchEvent(e);
        // Returning true consumes every event, so the rest of the gesture keeps coming to this
        // container.
        return true;
    }

    public void setScrollView(View view) {
        this.scrollView = view;
    }

    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the start means children only see the events that dispatchEvent passes
        // on.
        return true;
    }
}
