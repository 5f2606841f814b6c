package net.syravo;

import android.content.Intent;
import android.view.View;

/** The backup item opens the backup and restore screen. */
final class SettingsBackupClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsBackupClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BackupAndRestoreActivity.class));
    }
}
