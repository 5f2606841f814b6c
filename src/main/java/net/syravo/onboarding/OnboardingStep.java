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

}
