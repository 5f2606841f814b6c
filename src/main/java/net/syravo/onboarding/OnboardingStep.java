package net.syravo.onboarding;

import androidx.fragment.app.Fragment;

/**
 * Interface for the onboarding step.
 */
public interface OnboardingStep {

    /**
     * Fragment with the content of the step.
     */
    Fragment getContentFragment();

    /**
     * Fragment used to navigate from the step. May be `null`.
     */
    Fragment getNavigationFragment();

    /**
     * Called when onboarding step has finished.
     */
    void onFinished();

    /**
     * Whether the step can be skipped.
     */
    boolean isSkippable();

    /**
     * Called when the user continues from the step; next runs once the step is done.
     */
    default void onContinue(Runnable next) {
        onFinished();
        next.run();
    }

    /**
     * Whether back may leave the step.
     */
    default boolean isBackAllowed() {
        return true;
    }

    /**
     * Fragment with the page indicator of the step, or `null` when the navigation shows it.
     */
    default Fragment getPagingFragment() {
        return null;
    }

    /**
     * Height of the navigation area below the step.
     */
    default int getNavigationHeight(android.content.Context context) {
        return context.getResources().getDimensionPixelSize(net.syravo.R.dimen.onboarding_navigation_height);
    }

}
