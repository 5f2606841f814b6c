package net.syravo.presenter;

/**
 * Startup phases that StartupHandler passes on to every module: at startup, delayed, and the same
 * two once onboarding has finished.
 */
public interface BaseView {
    void onStartup();

    void onStartupDelayed();

    void onStartupAfterOnboarding();

    void onStartupAfterOnboardingDelayed();
}
