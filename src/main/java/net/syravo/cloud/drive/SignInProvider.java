/*
 * Contract for Google sign-in that yields a Drive client: an interactive sign-in intent, the
 * cached account, sign-out, and sign-in when needed.
 */
package net.syravo.cloud.drive;

import com.google.api.services.drive.Drive;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.syravo.callback.ResultCallback;
import net.syravo.g.errors.FailureReason;

/**
 * Sign in provider interface
 */
public interface SignInProvider {

    Intent getSignInIntent();

    GoogleSignInAccount getLastSignedInAccount();

    void signOut(ResultCallback<Void, FailureReason> callback);

    void signInIfNeeded(ResultCallback<Drive, FailureReason> callback);

}
