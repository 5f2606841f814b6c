/*
 * Static helper that hooks a callback into an activity's lifecycle so it runs on every resume.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/** Activity helpers. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Runs the callback each time the activity resumes. */
    public static void observe(ComponentActivity activity, Runnable onResume) {
        // The observer is never removed here, so each call adds another one and the callback runs
        // once per call on every resume.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume.run();
            }
        });
    }
}
