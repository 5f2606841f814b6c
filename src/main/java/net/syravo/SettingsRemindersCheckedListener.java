package net.syravo;

import android.widget.CompoundButton;

/** The reminders switch turns the daily reminder on or off. */
final class SettingsRemindersCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsActivity activity;

    SettingsRemindersCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setRemindersEnabled(isChecked);
    }
}
