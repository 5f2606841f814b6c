// Stand-in for Firebase Crashlytics, which cannot run here: it sends nothing and keeps what it is given
// on this machine, in the device log (tag "Crashlytics") and in memory for the running process.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private boolean enabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void log(String message) {
        if (enabled) {
            logs.add(message);
            Log.i(TAG, message);
        }
    }

    public synchronized void recordException(Throwable throwable) {
        if (enabled && throwable != null) {
            exceptions.add(throwable);
            Log.w(TAG, "non-fatal", throwable);
        }
    }
}
