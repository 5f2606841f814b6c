package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

/**
 * Asks the platform whether the given authenticators (BiometricManager.Authenticators flags, e.g.
 * 15 strong, 255 weak biometrics) can be used on this device right now.
 */
public final class BiometricSupport {

    private BiometricSupport() {
    }

    public static boolean isAuthenticatorAvailable(int authenticators, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return manager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
        }
        return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
