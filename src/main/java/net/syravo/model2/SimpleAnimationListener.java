/*
 * Gives empty repeat and start callbacks so subclasses need only implement onAnimationEnd.
 */
package net.syravo.model2;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
