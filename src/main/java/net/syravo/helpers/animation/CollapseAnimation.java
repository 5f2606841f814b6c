/*
 * Shrinks a view's layout height from its measured height to zero over the animation, then hides
 * it with GONE. The starting height is read once in the constructor, so the view must already be
 * measured. On the final frame the height is set back to the start value so the view lays out at
 * full size when shown again.
 */
package net.syravo.helpers.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    private final int initialHeight;
    private final View view;

    public CollapseAnimation(View view) {
        this.view = view;
        initialHeight = view.getMeasuredHeight();
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (interpolatedTime < 1.0D) {
            // Linear shrink: with initialHeight 200 and interpolatedTime 0.25, the height becomes
            // (int)(200 * 0.75) = 150.
            view.getLayoutParams().height = (int) (initialHeight * (1.0F - interpolatedTime));
            view.requestLayout();
            return;
        } else {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.GONE);
            view.requestLayout();
            view.getLayoutParams().height = initialHeight;
        }
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    public boolean willChangeBounds() {
        return true;
    }
}
