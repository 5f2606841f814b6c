/*
 * Reacts to the older settings screen's reminders switch by enabling or disabling reminders
 * through ReminderManager, then recording the new state on the activity.
 */
package net.syravo.activities;

import android.widget.CompoundButton;

import net.syravo.reminder.ReminderManager;

/**
 * The reminders switch of the older settings screen: turns reminders on or off.
 */
class RemindersSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    RemindersSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ReminderManager.enableReminders(activity);
        } else {
            ReminderManager.disableReminders(activity);
        }
        // This runs for both switch states, after the manager call, so the activity's value always
        // follows the switch.
        activity.setRemindersEnabled(isChecked);
    }
}
