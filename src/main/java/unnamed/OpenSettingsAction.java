/*
 * A Runnable, so a caller can hand it over and have the settings intent built and started only
 * when it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system notification settings of this app from the given screen. */
public class OpenSettingsAction implements Runnable {
    public final Object id;
    public final Activity activity;

    public OpenSettingsAction(Object id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void run() {
        // EXTRA_APP_PACKAGE carries this app's package name, which tells the settings screen which
        // app to show.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
