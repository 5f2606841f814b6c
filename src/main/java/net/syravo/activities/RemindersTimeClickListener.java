package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The reminder-time item of the older settings screen: opens the reminders editor.
 */
class RemindersTimeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    RemindersTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, EditRemindersActivity.class));
    }
}
