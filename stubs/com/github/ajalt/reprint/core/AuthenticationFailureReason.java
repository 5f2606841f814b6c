// Stand-in for Reprint (com.github.ajalt.reprint, served only on JitPack, which is not reachable here).
// Written from this app's calls: fingerprint authentication through the platform's FingerprintManager.
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    NO_FINGERPRINTS_REGISTERED,
    SENSOR_FAILED,
    LOCKED_OUT,
    TIMEOUT,
    AUTHENTICATION_FAILED,
    UNKNOWN
}
