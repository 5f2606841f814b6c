// Stand-in for Reprint (com.github.ajalt.reprint, served only on JitPack, which is not reachable here).
// Written from this app's calls: fingerprint authentication through the platform's FingerprintManager.
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    void onSuccess(int moduleTag);

    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage,
                   int moduleTag, int errorCode);
}
