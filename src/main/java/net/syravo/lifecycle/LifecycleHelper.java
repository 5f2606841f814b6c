package net.syravo.lifecycle;

import android.app.Activity;

import net.syravo.util.AppLogger;

/** Records when the old main screen is opened and left (attached in onCreate, detached in onStop). */
public class LifecycleHelper {

    private Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
        AppLogger.logInfo("main_screen_attached");
    }

    public void detach() {
        if (activity != null) {
            AppLogger.logInfo("main_screen_detached");
            activity = null;
        }
    }
}
