package net.syravo.presenter;

/**
 * PIN lock: the stored PIN, whether the app is unlocked, and the screen pause and resume events
 * that relock it after a delay.
 */
public interface StatsPresenter extends OnboardingListener {

    String getPin();

    void clearPin();

    void onActivityPaused();

    void setPin(String pin);

    boolean isUnlocked();

    void pauseFor(long lockDelayMs);

    boolean isPinEnabled();

    void markPinUnlocked();

    void onActivityResumed();
}
