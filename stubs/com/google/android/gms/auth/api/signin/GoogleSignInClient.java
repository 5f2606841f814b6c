// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Opens StandInSignInActivity (declared in the app's manifest), where the user picks an account. */
    public Intent getSignInIntent() {
        return new Intent(context, StandInSignInActivity.class)
                .putExtra(GoogleSignIn.EXTRA_SCOPES, GoogleSignIn.joinScopes(options.getScopeArray()));
    }

    /** Succeeds only for an account that an earlier sign-in granted all the requested scopes. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (GoogleSignIn.hasPermissions(account, options.getScopeArray())) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign in required"));
    }

    public Task<Void> signOut() {
        GoogleSignIn.clear(context);
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return signOut();
    }
}
