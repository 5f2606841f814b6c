/*
 * Tracks the PIN lock: the PIN lives in AppPreferences, and lockSuspended marks the app as
 * unlocked once the PIN was entered or set. Resumes and pauses are counted. When the count drops
 * below 1, a Timer clears lockSuspended after lockDelayMs, and any resume before then cancels it,
 * so quick switches between screens keep the app unlocked.
 */
package net.syravo.presenter;

import java.util.Timer;
import java.util.TimerTask;

import net.syravo.AppPreferences;

public class PasscodeLockController extends ListenerHolder implements StatsPresenter {
    private TimerTask lockTask;
    private Timer lockTimer;
    private boolean pinEnabled = false;
    /**
     * Written from the Timer thread and read from callers' threads, hence volatile; true means the
     * PIN check has been passed.
     */
    private volatile boolean lockSuspended = false;
    /**
     * Delay before relocking. pauseFor overrides it for the next scheduled relock only, and after
     * that it goes back to 3000 ms.
     */
    private long lockDelayMs = 3000;
    private int activeCount = 0;

    public PasscodeLockController() {
        // Derived once here from whether a PIN is stored, then kept up to date by setPin and
        // clearPin.
        pinEnabled = getPin() != null;
    }

    private void cancelTimers() {
        if (lockTask != null) {
            lockTask.cancel();
        }
        if (lockTimer != null) {
            lockTimer.cancel();
        }
    }

    @Override
    public String getPin() {
        return AppPreferences.getValue(AppPreferences.pin);
    }

    @Override
    public void clearPin() {
        AppPreferences.putValue(AppPreferences.pin, null);
        pinEnabled = false;
    }

    @Override
    public void onActivityPaused() {
        // Paired with the increment in onActivityResumed; the relock is scheduled only when the count falls
        // below 1.
        activeCount--;
        if (pinEnabled && activeCount < 1) {
            lockTimer = new Timer();
            lockTask = new TimerTask() {
                @Override
                public void run() {
                    lockSuspended = false;
                }
            };
            lockTimer.schedule(lockTask, lockDelayMs);
            lockDelayMs = 3000;
        }
    }

    @Override
    public void setPin(String pin) {
        AppPreferences.putValue(AppPreferences.pin, pin);
        pinEnabled = true;
        lockSuspended = true;
        notifyListeners();
    }

    @Override
    public boolean isUnlocked() {
        return !pinEnabled || lockSuspended;
    }

    @Override
    public void pauseFor(long lockDelayMs) {
        if (pinEnabled) {
            this.lockDelayMs = lockDelayMs;
        }
    }

    @Override
    public boolean isPinEnabled() {
        return pinEnabled;
    }

    @Override
    public void markPinUnlocked() {
        // Cancelling the pending relock keeps the timer from undoing an unlock made during the
        // delay.
        lockSuspended = true;
        cancelTimers();
    }

    @Override
    public void onActivityResumed() {
        activeCount++;
        if (pinEnabled) {
            cancelTimers();
        }
    }
}
