// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
