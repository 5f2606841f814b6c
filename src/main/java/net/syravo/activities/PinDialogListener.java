package net.syravo.activities;

import net.syravo.q.pin.PinLockController;

/**
 * The end of the PIN setup started on the older settings screen: stores the PIN, or turns the switch off.
 */
class PinDialogListener implements PinLockController.PinCallback {
    final SettingsActivity activity;

    PinDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinConfirmed(String pin) {
        activity.settingsManager.setPin(pin);
    }

    @Override
    public void onPinMismatch() {
        activity.pinSwitch.setChecked(false);
    }
}
