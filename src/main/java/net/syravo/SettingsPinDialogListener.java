package net.syravo;

import net.syravo.q.pin.PinLockController;

/** A confirmed new PIN is stored; a cancelled or mismatched entry turns the PIN switch back off. */
final class SettingsPinDialogListener implements PinLockController.PinCallback {

    private final SettingsActivity activity;

    SettingsPinDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinConfirmed(String pin) {
        activity.pinStorage.setPin(pin);
    }

    @Override
    public void onPinMismatch() {
        activity.pinSwitch.setOnCheckedChangeListener(null);
        activity.pinSwitch.setChecked(false);
        activity.pinSwitch.setOnCheckedChangeListener(new SettingsPinCheckedListener(activity));
    }
}
