/*
 * Grows a view from almost no height to its natural height, then hands sizing back to
 * wrap_content. The constructor measures the view at the parent's current width with unbounded
 * height to find the target height, sets the height to 1 and makes the view visible. The parent
 * must therefore already be laid out when the animation is created.
 */
package net.syravo.helpers.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    private final View view;
    private final int targetHeight;

    public ExpandAnimation(View view, View parentView) {
        this.view = view;
        view.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (interpolatedTime < 1.0D) {
            // Linear growth: with targetHeight 300 and interpolatedTime 0.5, the height becomes
            // 150.
            view.getLayoutParams().height = (int) (0.0F + targetHeight * interpolatedTime);
            view.requestLayout();
        } else {
            // On the final frame the height becomes WRAP_CONTENT instead of staying at the
            // measured number, so the view can resize later if its content changes.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.requestLayout();
        }
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    public boolean willChangeBounds() {
        return true;
    }
}
