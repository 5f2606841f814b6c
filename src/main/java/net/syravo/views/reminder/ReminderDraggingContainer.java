package net.syravo.views.reminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import net.syravo.R;

/**
 * The child with id draggable can be swiped off to the left, right or top. Once a direction is
 * chosen, only that axis moves. A fling or a release past the edge threshold dismisses it;
 * otherwise it snaps back to (0, topOffset).
 */
public class ReminderDraggingContainer extends RelativeLayout {

    private ViewDragHelper dragHelper;
    private LinearLayout draggableView;

    private int topOffset;

    private DismissListener dismissListener;

    private int touchSlop;
    private int minFlingVelocity;
    private float flingDistanceFactor;   // multiplied by the view size
    private float edgeThresholdFactor;   // If dragged after 50%, drag view will fall off the screen

    private int dragState = 0;
    private boolean dismissing = false;

    private boolean horizontalDragStarted = false;
    private boolean verticalDragStarted = false;

    private int dragX = 0;
    private int dragY = 0;

    public ReminderDraggingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // topOffset is the resting top of the draggable view and also the lowest top it can reach,
        // so it cannot be dragged downward.
        topOffset = getResources().getDimensionPixelOffset(R.dimen.reminder_dialog_top_offset);

        // [dismissal] The maximum distance the pointer can wander before we consider it a swipe.
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();

        // [dismissal] The minimum fling velocity needed to dismiss.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 5;

        // Dismissal targets sit 1.5 sizes away from the origin so the view ends fully off screen.
        // For example, a 300 px wide child flung right settles at left 450.
        flingDistanceFactor = 1.5f;
        // Releasing more than half the child's size off its origin dismisses it without a fling.
        // For a 300 px wide child that means dragX below -150 or above 150.
        edgeThresholdFactor = 0.5f;
    }

    private boolean isTouchInsideDraggable(MotionEvent ev) {
        int[] viewLocation = new int[2];

        draggableView.getLocationOnScreen(viewLocation);

        // Only the vertical band is checked, so any x inside the band counts. Both values are
        // screen coordinates, and the exact edges are excluded.
        int limitBottom = viewLocation[1] + draggableView.getMeasuredHeight();
        int limitTop = viewLocation[1];

        int touchY = (int) ev.getRawY();

        return touchY > limitTop && touchY < limitBottom;
    }

    /**
     * Drives the settle animation. dragHelper must already exist, so this relies on
     * onFinishInflate having run.
     */
    @Override
    public void computeScroll() {
        // Will do a settle operation
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onFinishInflate() {
        // The child with id draggable must be a LinearLayout. The touch checks dereference it
        // without a null check.
        draggableView = (LinearLayout) findViewById(R.id.draggable);

        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());

        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag can only start inside the draggable's band, so touches elsewhere reach the other
        // children.
        return isTouchInsideDraggable(ev) && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // While dragging or settling, events keep going to the helper even after the pointer
        // leaves the band, so the drag is not dropped.
        if (isTouchInsideDraggable(ev) || isDragging()) {
            dragHelper.processTouchEvent(ev);
            return true;
        }

        // Outside of the draggable view and not dragging: regular handling, e.g. to perform click action.
        return super.onTouchEvent(ev);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public boolean isDragging() {
        return dragState == ViewDragHelper.STATE_DRAGGING
                || dragState == ViewDragHelper.STATE_SETTLING;
    }

    /**
     *  Class responsible for dragging and dismissing logic.
     */
    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the draggable child can be captured.
            return child.getId() == R.id.draggable;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // After the direction is chosen, the range on the other axis becomes zero so the
            // helper ignores cross-axis motion.
            return verticalDragStarted ? 0 : (getMeasuredWidth() - child.getMeasuredWidth());
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontalDragStarted ? 0 : (getMeasuredHeight() - child.getMeasuredHeight());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int minLeftThreshold = -child.getWidth();
            final int maxLeftThreshold = child.getWidth();

            // Left is limited to plus or minus the child's width, and pinned to 0 during a
            // vertical drag.
            return verticalDragStarted ? 0 : Math.min(Math.max(left, minLeftThreshold), maxLeftThreshold);

        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int minTopThreshold = -child.getHeight();
            final int maxTopThreshold = topOffset;

            // Top may go up to minus the child's height but never below topOffset. It is pinned to
            // topOffset during a horizontal drag.
            return horizontalDragStarted ? topOffset : Math.min(Math.max(top, minTopThreshold), maxTopThreshold);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            dragState = state;

            /**
             * Will be called multiple times, but we are interested only in the state where dragging
             * has finished. In that state we need to determine if drag event ended in view which
             * will be dismissed or will it reset to initial position.
             */
            if (dragState == ViewDragHelper.STATE_IDLE) {
                // When dismissing with a listener, the flags are left as they are. They are reset
                // only after a snap back, or when no listener is set.
                if (dismissing && dismissListener != null) {
                    dismissListener.onDismiss();
                } else {
                    dismissing = false;
                    horizontalDragStarted = false;
                    verticalDragStarted = false;
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragX = left;
            dragY = top;

            // If dragging has no direction, here we know if direction is horizontal or vertical
            if (!horizontalDragStarted && !verticalDragStarted) {
                // The direction is chosen once per gesture, by the first axis to exceed touch
                // slop. X is tested first, so a diagonal move past slop on both axes becomes
                // horizontal. Y is measured from topOffset because that is the rest position.
                if (Math.abs(dragX) > touchSlop) {
                    // We got some dragging on X axis, direction is horizontal
                    horizontalDragStarted = true;
                } else if (Math.abs(dragY - topOffset) > touchSlop) {
                    // We got some dragging on Y axis, direction is vertical
                    verticalDragStarted = true;
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The default target is the rest position, which snaps the view back.
            int xCurrentPosition = 0;
            int yCurrentPosition = topOffset;

            // Released view was moved fast enough that it should get dismissed (flying)
            if (verticalDragStarted && Math.abs(yvel) > minFlingVelocity) {
                // Only an upward fling dismisses. A fast downward vertical fling snaps back and
                // does not reach the edge checks below.
                if (yvel < 0) {
                    // swipe view to the top and dismiss it
                    yCurrentPosition = -(Math.round(releasedChild.getMeasuredHeight() * flingDistanceFactor));
                    dismissing = true;
                }
            } else if (horizontalDragStarted && Math.abs(xvel) > minFlingVelocity) {
                if (xvel > 0) {
                    // swipe view to the right and dismiss it
                    xCurrentPosition = Math.round(releasedChild.getMeasuredWidth() * flingDistanceFactor);
                    dismissing = true;
                } else {
                    // swipe view to the left and dismiss it
                    xCurrentPosition = -(Math.round(releasedChild.getMeasuredWidth() * flingDistanceFactor));
                    dismissing = true;
                }
            } else {
                // In this case, there was no fling event but it can be released close to the edge of screen.
                // In case it is released not only close to the edge, but even closer than 50%, dismiss event will be triggered.
                if (dragX < (-releasedChild.getMeasuredWidth() * edgeThresholdFactor)) {
                    // swipe view to the left and dismiss it
                    xCurrentPosition = -(Math.round(getWidth() * flingDistanceFactor));
                    dismissing = true;
                } else if (dragX > (releasedChild.getMeasuredWidth() * edgeThresholdFactor)) {
                    // swipe view to the right and dismiss it
                    xCurrentPosition = Math.round(getWidth() * flingDistanceFactor);
                    dismissing = true;
                } else if (dragY - topOffset < (-releasedChild.getMeasuredHeight() * edgeThresholdFactor)) {
                    // swipe view to the top and dismiss it
                    yCurrentPosition = -(Math.round(releasedChild.getMeasuredHeight() * flingDistanceFactor));
                    dismissing = true;
                }
            }

            // This returns true while movement remains; computeScroll keeps the animation running
            // frame by frame.
            if (dragHelper.settleCapturedViewAt(xCurrentPosition, yCurrentPosition)) {
                // Continue the settle animation
                ViewCompat.postInvalidateOnAnimation(ReminderDraggingContainer.this);
            }
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
