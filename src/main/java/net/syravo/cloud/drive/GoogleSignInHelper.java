/*
 * Signs the user in to a Google account with a single Drive scope and turns that account into a
 * Drive client. signInIfNeeded first checks connectivity and Play Services. It then reuses the
 * last signed-in account if that account already holds the requested scopes, or else tries a
 * silent sign-in. Either path ends in createDriveService, which builds an OAuth2 credential for
 * the scope and a Drive client. The HTTP transport and JSON factory are created lazily and reused
 * for every client. Play Services task failures become a FailureReason, carrying the status code
 * when the error is an ApiException.
 */
package net.syravo.cloud.drive;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.local.LocalDriveServer;

import java.util.Collections;

import net.syravo.callback.ResultCallback;
import net.syravo.g.errors.FailureReason;
import net.syravo.util.NetworkHelper;
import net.syravo.util.PlayServicesUtil;

public class GoogleSignInHelper implements SignInProvider {

    private Context context;
    /**
     * Read both by the sign-in options and by the OAuth credential, so the scope requested at
     * sign-in and the one used for tokens always match.
     */
    private Scope driveScope;
    private HttpTransport httpTransport;
    private JsonFactory driveService;

    public GoogleSignInHelper(Context context) {
        this.context = context;
        this.driveScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
    }

    /**
     * Built fresh on each call. Sign-out, silent sign-in and the sign-in intent all request the
     * same scope, email and profile.
     */
    private GoogleSignInOptions buildSignInOptions() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder = builder.requestScopes(driveScope);
        builder = builder.requestEmail();
        builder = builder.requestProfile();
        return builder.build();
    }

    private HttpTransport getHttpTransport() {
        // Created on first use and kept for every Drive client this helper builds afterwards.
        if (httpTransport == null) {
            httpTransport = new com.google.api.client.http.javanet.NetHttpTransport();
        }
        return httpTransport;
    }

    private JsonFactory getDriveService() {
        // Caches Gson's shared default JSON factory in the field on first use.
        if (driveService == null) {
            driveService = GsonFactory.getDefaultInstance();
        }
        return driveService;
    }

    /**
     * Reports success synchronously on the calling thread and never calls onError. An exception
     * thrown while building the credential or client propagates to whoever called this method.
     */
    private void createDriveService(GoogleSignInAccount acct, ResultCallback<Drive, FailureReason> callback) {
        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential =
                com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
                        .usingOAuth2(context, Collections.singleton(driveScope.getScopeUri()));
        // The credential uses this back-off policy when it retries token requests.
        credential.setBackOff(new ExponentialBackOff());
        credential.setSelectedAccount(acct.getAccount());

        // The root URL comes from LocalDriveServer.rootUrl(context) instead of the builder's
        // default endpoint.
        Drive driveBackend = new Drive.Builder(getHttpTransport(), getDriveService(), credential)
                .setApplicationName("Syravo")
                .setRootUrl(LocalDriveServer.rootUrl(context))
                .build();

        callback.onSuccess(driveBackend);
    }

    @Override
    public GoogleSignInAccount getLastSignedInAccount() {
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context);
    }

    @Override
    public void signOut(final ResultCallback<Void, FailureReason> callback) {
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, buildSignInOptions())
                .signOut()
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // An ApiException keeps only its status code; any other exception is
                        // wrapped whole.
                        if (e instanceof ApiException) {
                            callback.onError(new FailureReason(((ApiException) e).getStatusCode()));
                        } else {
                            callback.onError(new FailureReason(e));
                        }
                    }
                });
    }

    @Override
    public void signInIfNeeded(ResultCallback<Drive, FailureReason> callback) {
        // The checks run in order, so being offline wins over a Play Services problem. Each check
        // returns right after its single onError.
        if (!NetworkHelper.isInternetConnected(context)) {
            callback.onError(FailureReason.CONNECTION_ISSUES);
            return;
        }

        if (!PlayServicesUtil.isPlayServicesAvailable(context)) {
            callback.onError(FailureReason.PLAY_SERVICES_ISSUES);
            return;
        }

        GoogleSignInOptions options = buildSignInOptions();
        GoogleSignInAccount signedInAccount = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context);

        // GoogleSignIn.hasPermissions returns false for a null account, so with no prior sign-in
        // the silent sign-in branch runs.
        if (com.google.android.gms.auth.api.signin.GoogleSignIn.hasPermissions(signedInAccount, options.getScopeArray())) {
            createDriveService(signedInAccount, callback);
        } else {
            // The result arrives asynchronously through Task listeners. On success, the newly
            // returned account, not the cached one, builds the client.
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, options)
                    .silentSignIn()
                    .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<GoogleSignInAccount>() {
                        @Override
                        public void onSuccess(GoogleSignInAccount result) {
                            createDriveService(result, callback);
                        }
                    }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ApiException) {
                        callback.onError(new FailureReason(((ApiException) e).getStatusCode()));
                    } else {
                        callback.onError(new FailureReason(e));
                    }
                }
            });
        }
    }

    @Override
    public Intent getSignInIntent() {
        // Intent for interactive sign-in that the caller launches itself; its result is not
        // handled in this class.
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, buildSignInOptions()).getSignInIntent();
    }
}
