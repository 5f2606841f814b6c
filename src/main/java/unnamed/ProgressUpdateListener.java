package unnamed;

import android.animation.ValueAnimator;

import net.syravo.views.custom.GradientProgressBarView;

/**
 * Slides the highlight of a gradient progress bar with each animation frame. The variant argument
 * that the caller passes carries nothing more.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final GradientProgressBarView view;

    public ProgressUpdateListener(int variant, GradientProgressBarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.shaderOffset = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
