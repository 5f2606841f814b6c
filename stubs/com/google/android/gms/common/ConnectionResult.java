// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    /** What resolves the failure (the sign-in screen), or null. */
    private final android.content.Intent resolution;

    private ConnectionResult() {
        this(SUCCESS, null);
    }

    public ConnectionResult(int errorCode, android.content.Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(android.app.Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
        if (resolution == null) {
            throw new android.content.IntentSender.SendIntentException("No resolution");
        }
        activity.startActivityForResult(resolution, requestCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + ", resolution=" + resolution + "}";
    }
}
