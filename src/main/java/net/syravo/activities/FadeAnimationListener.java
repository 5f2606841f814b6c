package net.syravo.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the view visible as its fade-in starts.
 */
class FadeAnimationListener implements Animation.AnimationListener {
    final BackupAndRestoreActivity activity;
    final View view;

    FadeAnimationListener(BackupAndRestoreActivity activity, View view) {
        this.activity = activity;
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
