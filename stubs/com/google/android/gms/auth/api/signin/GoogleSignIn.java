// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    static final String PREFS = "stand_in_google_sign_in";
    static final String EXTRA_ACCOUNT_NAME = "stand_in_account_name";
    static final String EXTRA_SCOPES = "stand_in_scopes";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    /** The account of the last sign-in on this machine, or null when none happened or it was signed out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString("account_name", null);
        if (name == null) {
            return null;
        }
        return new GoogleSignInAccount(name, prefs.getString("display_name", name),
                parseScopes(prefs.getString("scopes", "")));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** Reads the result of StandInSignInActivity: an account only when the user picked one there. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(name, displayName(name),
                parseScopes(data.getStringExtra(EXTRA_SCOPES))));
    }

    static void store(Context context, String accountName, String scopes) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("account_name", accountName)
                .putString("display_name", displayName(accountName))
                .putString("scopes", scopes)
                .apply();
    }

    static void clear(Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    static String displayName(String accountName) {
        int at = accountName.indexOf('@');
        return at > 0 ? accountName.substring(0, at) : accountName;
    }

    static Set<Scope> parseScopes(String scopes) {
        Set<Scope> set = new LinkedHashSet<>();
        if (scopes != null) {
            for (String s : scopes.trim().split("\\s+")) {
                if (!s.isEmpty()) {
                    set.add(new Scope(s));
                }
            }
        }
        return set;
    }

    static String joinScopes(Scope[] scopes) {
        StringBuilder sb = new StringBuilder();
        for (Scope scope : scopes) {
            sb.append(sb.length() == 0 ? "" : " ").append(scope.getScopeUri());
        }
        return sb.toString();
    }
}
