/*
 * Enum of lock options with ids 1 to 4 and name resources. isAvailable checks device features and
 * BiometricSupport. getBestAvailable tries BIOMETRIC first, then FINGERPRINT, and otherwise
 * settles on ONLY_PIN_LOCK.
 */
package net.syravo.data;

import android.content.Context;

import net.syravo.R;

import unnamed.BiometricSupport;

public enum PinLockState {
    OFF(1, R.string.off),
    ONLY_PIN_LOCK(2, R.string.only_pin_lock_access),
    FINGERPRINT(3, R.string.allow_fingerprint_access),
    BIOMETRIC(4, R.string.allow_any_biometric_access);

    public final int id;
    public final int nameResId;

    /**
     * OFF and ONLY_PIN_LOCK are always available. BIOMETRIC is rejected whenever FINGERPRINT
     * qualifies, so at most one of the two is available at a time.
     */
    public final boolean isAvailable(Context context) {
        if (FINGERPRINT.equals(this)) {
            // Fingerprint only counts when the device has no face or iris sensor
            return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint") && !context.getPackageManager().hasSystemFeature("android.hardware.biometrics.face") && !context.getPackageManager().hasSystemFeature("android.hardware.biometrics.iris") && BiometricSupport.isAuthenticatorAvailable(15, context);
        } else if (BIOMETRIC.equals(this) && (!BiometricSupport.isAuthenticatorAvailable(255, context) || FINGERPRINT.isAvailable(context))) {
            // Reached only for BIOMETRIC, either when authenticator type 255 is unavailable or
            // when FINGERPRINT already qualifies.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Never returns OFF; the result always has some lock enabled.
     */
    public static PinLockState getBestAvailable(Context context) {
        PinLockState pinLockState = BIOMETRIC;
        if (pinLockState.isAvailable(context)) {
            return pinLockState;
        }
        PinLockState pinLockState2 = FINGERPRINT;
        if (pinLockState2.isAvailable(context)) {
            return pinLockState2;
        }
        return ONLY_PIN_LOCK;
    }

    private PinLockState(int i, int i2) {
        this.id = i;
        this.nameResId = i2;
    }
}
