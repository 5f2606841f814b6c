package net.syravo.activities;

import android.view.View;

import net.syravo.FadeInAnimationListener;

/**
 * Makes the view visible as its fade-in starts, as FadeInAnimationListener does.
 */
class FadeAnimationListener extends FadeInAnimationListener {

    FadeAnimationListener(BackupAndRestoreActivity activity, View view) {
        super(activity, view);
    }
}
