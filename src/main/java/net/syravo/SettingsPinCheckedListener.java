package net.syravo;

import android.widget.CompoundButton;

/**
 * Switching the PIN lock on asks for a new PIN (the switch stays on only once it is confirmed);
 * switching it off removes the PIN.
 */
final class SettingsPinCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsActivity activity;

    SettingsPinCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.setupReminderHelper();
        } else {
            activity.pinStorage.clearPin();
        }
    }
}
