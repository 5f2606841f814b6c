/*
 * Builds the same intent as OpenSettingsAction, naming this activity's package as the app whose
 * settings to show.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import net.syravo.activities.NotificationOverviewActivity;

/**
 * Opens the system notification settings of the app.
 */
public class OverviewClickListener implements View.OnClickListener {

    private final NotificationOverviewActivity activity;
    private final int index;

    public OverviewClickListener(NotificationOverviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // A new intent is built on each click, so no extras carry over from one click to the next.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
