// Stand-in for Google Play services (Google sign-in, play-services-auth/-base/-tasks), which cannot run
// here. Sign-in is kept on this machine: it returns an account only after the sign-in that the app
// starts (StandInSignInActivity, where the user picks one of the device's accounts). Only the members
// this app and the served Google API client call.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in screen of the stand-in: lists the device's Google accounts and returns the one the user
 * picks, with the requested scopes granted; with none picked it returns RESULT_CANCELED.
 */
public class StandInSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType(GoogleSignInAccount.ACCOUNT_TYPE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Choose an account");
        if (accounts.length == 0) {
            builder.setMessage("There is no Google account on this device.")
                    .setPositiveButton(android.R.string.ok, (d, w) -> cancel());
        } else {
            String[] names = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                names[i] = accounts[i].name;
            }
            builder.setItems(names, (d, which) -> pick(names[which]));
        }
        builder.setOnCancelListener(d -> cancel()).show();
    }

    private void pick(String accountName) {
        String scopes = getIntent().getStringExtra(GoogleSignIn.EXTRA_SCOPES);
        GoogleSignIn.store(this, accountName, scopes == null ? "" : scopes);
        setResult(RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, accountName)
                .putExtra(GoogleSignIn.EXTRA_SCOPES, scopes));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
