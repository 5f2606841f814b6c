/*
 * Routes each touch gesture inside this layout to two externally supplied views, one for
 * horizontal and one for vertical movement. The container intercepts every event and tracks the
 * down position in onTouchEvent. On the first move past a slop threshold, it locks to one axis.
 * Until then, both views receive each event; after locking, the other view gets a cancel and only
 * the chosen one receives the rest.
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
 * Intercepts all touch events and forwards them to a horizontal and a vertical view,
 * locking to one of them once the gesture direction has been determined.
 */
public class ScrollAndSwipeDispatchContainer extends FrameLayout {
    /**
     * Either target may stay null; every dispatch skips a null view.
     */
    private View horizontalView;
    private View verticalView;
    private float startX;
    private float startY;
    private int touchSlop;
    private int pagingTouchSlop;
    /**
     * At most one flag is set per gesture; both false means the direction is still undecided.
     */
    private boolean swipingHorizontally;
    private boolean swipingVertically;

    public ScrollAndSwipeDispatchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTouchSlop(context);
    }

    /**
     * An undecided gesture reaches the horizontal view first, then the vertical one.
     */
    private void dispatchToChildViews(MotionEvent event) {
        if (swipingVertically && verticalView != null) {
            verticalView.dispatchTouchEvent(event);
        } else if (swipingHorizontally && horizontalView != null) {
            horizontalView.dispatchTouchEvent(event);
        } else {
            if (horizontalView != null) {
                horizontalView.dispatchTouchEvent(event);
            }
            if (verticalView != null) {
                verticalView.dispatchTouchEvent(event);
            }
        }
    }

    /**
     * Horizontal locking uses the paging slop, vertical locking the ordinary one, both scaled for
     * screen density.
     */
    private void initTouchSlop(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        pagingTouchSlop = config.getScaledPagingTouchSlop();
        swipingHorizontally = swipingVertically = false;

        startX = startY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            swipingHorizontally = false;
            swipingVertically = false;
        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
            if (!swipingHorizontally && !swipingVertically) {
                float xDiff = Math.abs(event.getX() - startX);
                float yDiff = Math.abs(event.getY() - startY);
                // Say touchSlop is 8 and pagingTouchSlop 16: a move of x 12, y 10 fails here
                // because 12 is not above 16, then locks vertically since 10 exceeds 8.
                if (xDiff > yDiff && xDiff > pagingTouchSlop) {
                    swipingHorizontally = true;

                    // A pooled copy turned into ACTION_CANCEL makes the vertical view drop the
                    // gesture; it is recycled once sent.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    if (verticalView != null) {
                        verticalView.dispatchTouchEvent(cancelEvent);
                    }
                    cancelEvent.recycle();
                } else if (yDiff > touchSlop) {
                    swipingVertically = true;

                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    if (horizontalView != null) {
                        horizontalView.dispatchTouchEvent(cancelEvent);
                    }
                    cancelEvent.recycle();
                }
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            // Cleared before the dispatch below, so the up event goes through the undecided branch
            // to both views.
            swipingHorizontally = false;
            swipingVertically = false;
        }
        dispatchToChildViews(event);
        // Consuming every event keeps the rest of the gesture coming to this container.
        return true;
    }

    public void setHorizontalView(View horizontalView) {
        this.horizontalView = horizontalView;
    }

    public void setVerticalView(View verticalView) {
        this.verticalView = verticalView;
    }
}
