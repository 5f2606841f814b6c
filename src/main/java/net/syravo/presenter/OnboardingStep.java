/*
 * A single onboarding step, run through its execute method.
 */
package net.syravo.presenter;

public interface OnboardingStep {
    void execute();
}
