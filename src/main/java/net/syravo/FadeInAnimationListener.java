/*
 * An animation listener that makes its view visible as soon as the fade-in animation starts; the
 * end and repeat callbacks do nothing, so the view stays visible afterwards.
 */
package net.syravo;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/** Makes the faded-in view visible when its fade-in starts. */
public class FadeInAnimationListener implements Animation.AnimationListener {

    private final View view;

    protected FadeInAnimationListener(Activity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
