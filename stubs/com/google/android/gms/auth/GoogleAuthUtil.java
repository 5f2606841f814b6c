// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.StandInSignInActivity;
import com.google.android.gms.common.api.Scope;

/**
 * Issues access tokens for the account signed in on this machine; the local Drive server
 * (com.google.api.services.drive.local.LocalDriveServer) accepts them.
 */
public final class GoogleAuthUtil {
    public static final String TOKEN_PREFIX = "stand-in-token:";

    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" followed by the scope URIs, separated by spaces. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("BadUsername");
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        boolean granted = account != null && accountName.equals(account.getEmail());
        String uris = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        for (String uri : uris.trim().split("\\s+")) {
            granted = granted && (uri.isEmpty() || account.getGrantedScopes().contains(new Scope(uri)));
        }
        if (!granted) {
            Intent signIn = new Intent(context, StandInSignInActivity.class).putExtra("stand_in_scopes", uris);
            throw new UserRecoverableAuthException("NeedPermission", signIn);
        }
        return TOKEN_PREFIX + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
