// Stand-in for Reprint (com.github.ajalt.reprint, served only on JitPack, which is not reachable here).
// Written from this app's calls: fingerprint authentication through the platform's FingerprintManager.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public final class Reprint {
    public static final int MARSHMALLOW_FINGERPRINT_TAG = 1;

    public interface Logger {
        void log(String message);

        void logException(Throwable throwable, String message);
    }

    private static Context context;
    private static Logger logger;
    private static CancellationSignal cancellationSignal;

    private Reprint() {
    }

    public static void initialize(Context context, Logger logger) {
        Reprint.context = context.getApplicationContext();
        Reprint.logger = logger;
    }

    private static FingerprintManager manager() {
        return context == null ? null : context.getSystemService(FingerprintManager.class);
    }

    public static boolean isHardwarePresent() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            if (logger != null) {
                logger.logException(e, "Fingerprint permission missing");
            }
            return false;
        }
    }

    public static boolean hasFingerprintRegistered() {
        FingerprintManager manager = manager();
        try {
            return isHardwarePresent() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static void authenticate(AuthenticationListener listener) {
        if (!isHardwarePresent()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, null, MARSHMALLOW_FINGERPRINT_TAG, 0);
            return;
        }
        if (!hasFingerprintRegistered()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true, null,
                    MARSHMALLOW_FINGERPRINT_TAG, 0);
            return;
        }
        cancelAuthentication();
        CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager().authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || signal.isCanceled()) {
                    return;
                }
                // A timeout arrives here and ends the attempt as a fatal failure in this stub,
                // while Reprint's plain authenticate restarts after a timeout, up to five times.
                listener.onFailure(reasonFor(errorCode), true, errString, MARSHMALLOW_FINGERPRINT_TAG, errorCode);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onFailure(AuthenticationFailureReason.SENSOR_FAILED, false, helpString,
                        MARSHMALLOW_FINGERPRINT_TAG, helpCode);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSuccess(MARSHMALLOW_FINGERPRINT_TAG);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false, null,
                        MARSHMALLOW_FINGERPRINT_TAG, 0);
            }
        }, null);
    }

    private static AuthenticationFailureReason reasonFor(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                return AuthenticationFailureReason.HARDWARE_UNAVAILABLE;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                return AuthenticationFailureReason.SENSOR_FAILED;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                return AuthenticationFailureReason.TIMEOUT;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                return AuthenticationFailureReason.LOCKED_OUT;
            default:
                return AuthenticationFailureReason.UNKNOWN;
        }
    }

    public static void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
