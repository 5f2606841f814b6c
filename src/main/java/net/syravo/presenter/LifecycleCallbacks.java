package net.syravo.presenter;

/**
 * Lifecycle hooks for presenters. DeferredActionRunner calls onStartup after wiping all data.
 */
public interface LifecycleCallbacks {

    void onStartup();

    void onStartupDelayed();

    void onStartupAfterOnboarding();

    void onStartupAfterOnboardingDelayed();

}
