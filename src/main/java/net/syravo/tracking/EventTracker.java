package net.syravo.tracking;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import net.syravo.util.AppLogger;

/**
 * Tracks one visit of a screen: logs the visit when created and, on release, how long the screen
 * was open.
 */
public class EventTracker {

    private final String screenName;
    private final long startTime;
    private boolean released;

    public EventTracker(Activity activity, String screenName) {
        this.screenName = screenName;
        this.startTime = SystemClock.elapsedRealtime();
        AppLogger.logScreenVisit(activity.getClass());
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        Bundle params = new Bundle();
        params.putString("screen", screenName);
        params.putLong("seconds", (SystemClock.elapsedRealtime() - startTime) / 1000L);
        AppLogger.logEvent("screen_time", params);
    }
}
