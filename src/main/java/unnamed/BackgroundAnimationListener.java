/*
 * Blends two gradient colours on each animation frame: every update turns the animator's fraction
 * into a start colour and an end colour and hands both, with the page, to the onboarding screen to
 * repaint its background.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import net.syravo.activities.OnboardingActivity;
import net.syravo.onboarding.OnboardingStep;

/**
 * Moves the onboarding background from the current gradient to the target one as the animation
 * runs.
 */
public class BackgroundAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final OnboardingActivity activity;
    public final ArgbEvaluator evaluator;
    public final int startFrom;
    public final int startTo;
    public final int endFrom;
    public final int endTo;
    public final OnboardingStep page;

    public BackgroundAnimationListener(OnboardingActivity activity, ArgbEvaluator evaluator, int startFrom, int startTo, int endFrom, int endTo, OnboardingStep page) {
        this.activity = activity;
        this.evaluator = evaluator;
        this.startFrom = startFrom;
        this.startTo = startTo;
        this.endFrom = endFrom;
        this.endTo = endTo;
        this.page = page;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1, so the colours begin at startFrom and endFrom and finish
        // at startTo and endTo.
        float fraction = animation.getAnimatedFraction();
        activity.applyGradientBackground((Integer) evaluator.evaluate(fraction, startFrom, startTo),
                (Integer) evaluator.evaluate(fraction, endFrom, endTo), page);
    }
}
