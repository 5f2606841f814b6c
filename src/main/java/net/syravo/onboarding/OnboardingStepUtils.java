package net.syravo.onboarding;

import androidx.fragment.app.Fragment;

public final class OnboardingStepUtils {

    // By default a step has no navigation fragment.
    public static Fragment createFragment(OnboardingStep step) {
        // Every step that delegates here gets no navigation fragment.
        return null;
    }

    public static boolean isSkippable(OnboardingStep step) {
        // Every step that delegates here is skippable.
        return true;
    }
}
