package net.syravo;

/** Plays the welcome screen's arrow animation (posted a while after the screen resumes). */
final class WelcomeArrowAnimationRunnable implements Runnable {

    private final WelcomeActivity activity;

    WelcomeArrowAnimationRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateArrow();
    }
}
