/*
 * Receives notice when an onboarding step becomes current and when it finishes.
 */
package net.syravo.presenter;

public interface OnboardingListener {
    void onStepChanged(OnboardingStep step);
    void onStepFinished(OnboardingStep step);
}
