/*
 * Takes every touch over a vertical scroll view and a horizontal pager and decides once per
 * gesture which of the two owns it. Until a direction is known, each event goes to both children.
 * Once the movement passes a slop, the other child gets an ACTION_CANCEL and later events go only
 * to the winner. setScrollView and setViewPager must both be called before the first touch.
 */
package net.syravo.views.advancedstats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class AdvancedStatsTouchContainer extends FrameLayout {

    private View scrollView;
    private View viewPager;

    private int touchSlop;
    private int pagingTouchSlop;

    /**
     * Both flags reset on ACTION_DOWN and ACTION_UP. ACTION_CANCEL is not matched, so a cancelled
     * gesture keeps its direction until the next down.
     */
    private boolean horizontalDrag;
    private boolean verticalDrag;

    private float touchDownX;
    private float touchDownY;

    public AdvancedStatsTouchContainer(Context context) {
        super(context);
        initialize();
    }

    public AdvancedStatsTouchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AdvancedStatsTouchContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    private void initialize() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        pagingTouchSlop = viewConfiguration.getScaledPagingTouchSlop();

        horizontalDrag = false;
        verticalDrag = false;

        touchDownX = 0;
        touchDownY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true; // intercept every touch so onTouchEvent can route it to the children
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            horizontalDrag = false;
            verticalDrag = false;
        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
            if (!horizontalDrag && !verticalDrag) {
                float dx = Math.abs(event.getX() - touchDownX);
                float dy = Math.abs(event.getY() - touchDownY);

                // Horizontal needs dx to dominate and to pass the larger paging slop; vertical
                // needs only dy over the touch slop. With touchSlops of 16 and 32, dx 20 and dy 5
                // decides nothing, dx 40 and dy 10 is horizontal, and dx 10 and dy 20 is vertical.
                if (dx > dy && dx > pagingTouchSlop) {
                    horizontalDrag = true;
                    // The cancel is a copy of this move, so the scroll view ends its gesture at
                    // the same position before routing stops feeding it.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    scrollView.dispatchTouchEvent(cancel);
                    cancel.recycle();
                } else if (dy > touchSlop) {
                    verticalDrag = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    viewPager.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            horizontalDrag = false;
            verticalDrag = false;
        }

        routeTouchEvent(event);
        return true;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }

    private void routeTouchEvent(MotionEvent event) {
        if (verticalDrag) {
            scrollView.dispatchTouchEvent(event);
        } else if (horizontalDrag) {
            viewPager.dispatchTouchEvent(event);
        } else {
            viewPager.dispatchTouchEvent(event);
            scrollView.dispatchTouchEvent(event);
        }
    }

}
