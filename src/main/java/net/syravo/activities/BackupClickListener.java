package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The backup item of the older settings screen: opens backup and restore.
 */
class BackupClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    BackupClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BackupActivity.class));
    }
}
