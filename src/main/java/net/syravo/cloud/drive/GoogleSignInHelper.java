package net.syravo.cloud.drive;

import com.google.api.services.drive.Drive;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.client.json.JsonFactory;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.v;

import d.c.c.a.b.j.a;

import java.util.Collections;

import net.syravo.callback.ResultCallback;
import net.syravo.g.errors.FailureReason;
import net.syravo.util.NetworkHelper;
import net.syravo.util.PlayServicesUtil;

/**
 * Signs in with Google, requesting the Drive app-data scope, and builds a Drive client for the
 * account.
 */
public class GoogleSignInHelper implements SignInProvider {

    private Context context;
    private Scope driveScope;
    private v httpTransport;
    private JsonFactory driveService;

    public GoogleSignInHelper(Context context) {
        this.context = context;
        // The same scope is requested at sign-in and given to the credential, so the two stay in
        // step.
        this.driveScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
    }

    private GoogleSignInOptions buildSignInOptions() {
        GoogleSignInOptions.a builder = new GoogleSignInOptions
                .a(GoogleSignInOptions.x);
        builder = builder.e(driveScope);
        builder = builder.b();
        builder = builder.d();
        return builder.a();
    }

    /**
     * The transport and service are created once and reused by every Drive client this helper
     * builds.
     */
    private v getHttpTransport() {
        if (httpTransport == null) {
            httpTransport = new com.google.api.client.http.f0.e_2();
        }
        return httpTransport;
    }

    private JsonFactory getDriveService() {
        if (driveService == null) {
            driveService = a.j();
        }
        return driveService;
    }

    /**
     * Reports synchronously and only through onSuccess; this method never calls onError.
     */
    private void createDriveService(GoogleSignInAccount acct, ResultCallback<Drive, FailureReason> callback) {
        com.google.api.client.googleapis.extensions.android.gms.auth.a credential =
                com.google.api.client.googleapis.extensions.android.gms.auth.a
                        .e(context, Collections.singleton(driveScope.P()));
        credential.c(new ExponentialBackOff());
        credential.d(acct.F());

        Drive driveBackend = new Drive.Builder(getHttpTransport(), getDriveService(), credential)
                .i("Syravo")
                .h();

        callback.onSuccess(driveBackend);
    }

    @Override
    public GoogleSignInAccount getLastSignedInAccount() {
        return com.google.android.gms.auth.api.signin.a.b(context);
    }

    @Override
    public void signIn(final ResultCallback<Void, FailureReason> callback) {
        com.google.android.gms.auth.api.signin.a.a(context, buildSignInOptions())
                .q()
                .f(callback::onSuccess)
                .d(new com.google.android.gms.tasks.d_2() {
                    @Override
                    public void d(Exception e) {
                        // An ApiException becomes a FailureReason built from the exception's a()
                        // value. Any other exception is wrapped whole.
                        if (e instanceof ApiException) {
                            callback.onError(new FailureReason(((ApiException) e).a()));
                        } else {
                            callback.onError(new FailureReason(e));
                        }
                    }
                });
    }

    @Override
    public void signInIfNeeded(ResultCallback<Drive, FailureReason> callback) {
        // These checks run first and return early, so no sign-in starts offline. When both fail,
        // the connection failure is reported.
        if (!NetworkHelper.isInternetConnected(context)) {
            callback.onError(FailureReason.CONNECTION_ISSUES);
            return;
        }

        if (!PlayServicesUtil.isPlayServicesAvailable(context)) {
            callback.onError(FailureReason.PLAY_SERVICES_ISSUES);
            return;
        }

        GoogleSignInOptions options = buildSignInOptions();
        GoogleSignInAccount signedInAccount = com.google.android.gms.auth.api.signin.a.b(context);

        // When this check passes, the stored account is used directly. Otherwise a new sign-in is
        // started and the resulting account is used.
        if (com.google.android.gms.auth.api.signin.a.d(signedInAccount, options.T())) {
            createDriveService(signedInAccount, callback);
        } else {
            com.google.android.gms.auth.api.signin.a.a(context, options)
                    .r()
                    .f(new com.google.android.gms.tasks.e_2<GoogleSignInAccount>() {
                        @Override
                        public void b(GoogleSignInAccount result) {
                            createDriveService(result, callback);
                        }
                    }).d(new com.google.android.gms.tasks.d_2() {
                @Override
                public void d(Exception e) {
                    if (e instanceof ApiException) {
                        callback.onError(new FailureReason(((ApiException) e).a()));
                    } else {
                        callback.onError(new FailureReason(e));
                    }
                }
            });
        }
    }

    @Override
    public Intent getSignInIntent() {
        // The options are rebuilt here, so the intent requests the same scope as signInIfNeeded.
        return com.google.android.gms.auth.api.signin.a.a(context, buildSignInOptions()).o();
    }
}
