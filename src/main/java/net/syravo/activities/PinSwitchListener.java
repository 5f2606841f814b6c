package net.syravo.activities;

import android.widget.CompoundButton;

/**
 * The PIN lock switch of the older settings screen.
 */
class PinSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    PinSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on asks for a new PIN; switching off removes it.
        if (isChecked) {
            activity.showPinLockDialog();
        } else {
            activity.settingsManager.clearPin();
        }
    }
}
