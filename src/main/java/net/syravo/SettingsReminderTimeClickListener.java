package net.syravo;

import android.view.View;

/** The reminder time item opens the time picker. */
final class SettingsReminderTimeClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsReminderTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
