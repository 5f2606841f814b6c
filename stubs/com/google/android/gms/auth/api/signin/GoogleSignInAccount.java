// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class GoogleSignInAccount {
    static final String ACCOUNT_TYPE = "com.google";

    private final String email;
    private final String displayName;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, String displayName, Set<Scope> grantedScopes) {
        this.email = email;
        this.displayName = displayName;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The device's accounts carry no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    public Account getAccount() {
        return new Account(email, ACCOUNT_TYPE);
    }

    public Set<Scope> getGrantedScopes() {
        return Collections.unmodifiableSet(grantedScopes);
    }
}
