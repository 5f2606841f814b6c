/*
 * Holds onboarding steps reported as finished and drops a step when it is reported as changed.
 * notifyListeners executes each step still held, in HashSet order, which is unspecified.
 */
package net.syravo.presenter;

import java.util.HashSet;
import java.util.Set;

public class ListenerHolder implements OnboardingListener {

    Set<OnboardingStep> listeners = new HashSet<>();

    @Override
    public void onStepChanged(OnboardingStep newOnboardingStep) {
        listeners.remove(newOnboardingStep);
    }

    protected void notifyListeners() {
        for (OnboardingStep onboardingStep : listeners) {
            onboardingStep.execute();
        }
    }

    @Override
    public void onStepFinished(OnboardingStep onboardingStep) {
        listeners.add(onboardingStep);
    }
}
