/*
 * Runs the Google Drive backup sign-in for subclasses. It signs the user in through a
 * SignInProvider module and keeps the signed-in account's name, email and photo. Failures are
 * turned into an error dialog, the Play Services resolution dialog, the account picker or the
 * consent screen. Flows that leave the app come back through onActivityResult, keyed by the four
 * request codes, and continue by calling the subclass hooks startBackupOperation,
 * onPlayServicesUnavailable or onBackupFlowCancelled. One non-cancelable loading dialog is reused
 * for all progress, while the error and storage-quota dialogs are held in fields so that a newer
 * one replaces an older one and onPause can close them.
 */
package net.syravo.activities;

import com.google.api.services.drive.Drive;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.g.errors.FailureReason;
import net.syravo.model.ExternalLink;
import net.syravo.presenter.BackupView;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.util.NetworkHelper;

public abstract class BaseDriveBackupActivity extends TrackedActivity {

    /**
     * Request codes that route results back into onActivityResult. They must stay distinct from
     * each other, because the switch there picks the follow-up by code alone.
     */
    private static final int RQ_DRIVE_SIGN_IN = 1001;
    private static final int RQ_PLAY_SERVICES_ERROR_DIALOG = 1002;
    private static final int RQ_GOOGLE_ACCOUNT_PICKER = 1003;
    private static final int RQ_GOOGLE_ACCOUNT_LOG_OUT = 1004;

    /**
     * Obtained from Modules in onCreate. Every sign-in, sign-out and account lookup goes through
     * it, so none of them may run before onCreate.
     */
    private SignInProvider driveService;

    /**
     * Cached copy of the last signed-in account, refreshed by loadAccountInfo and nulled by
     * clearAccountInfo. All three fields are null when no account is known.
     */
    private String accountName;
    private String accountEmail;
    private Uri accountPhotoUri;

    /**
     * Built once in onCreate and reused; showLoadingMessages only swaps its text. errorDialog and
     * storageQuotaDialog are null whenever no such dialog is tracked.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog errorDialog;
    private MaterialDialog storageQuotaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // It cannot be cancelled, so the user cannot close it. Every path that shows it has to
        // reach hideLoading, or the screen stays blocked.
        loadingDialog =
                DialogFactory
                        .createBaseDialogBuilder(this)
                        .content(R.string.loading)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();

        driveService = Modules.getModule(SignInProvider.class);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hide only shown dialogs

        if (errorDialog != null) {
            errorDialog.dismiss();
            // Nulling the field tells showErrorDialog that there is nothing left to dismiss after
            // the screen comes back.
            errorDialog = null;
        }

        if (storageQuotaDialog != null) {
            storageQuotaDialog.dismiss();
            storageQuotaDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Account fields are refreshed on every resume, which picks up a sign-in or sign-out made
        // while the screen was away. Without a connection, the subclass is told the flow was
        // cancelled instead.
        if (hasInternetConnection()) {
            loadAccountInfo();
        } else {
            AppLogger.logInfo("backup_internet_not_available");
            onBackupFlowCancelled();
        }
    }

    private boolean hasInternetConnection() {
        return NetworkHelper.isInternetConnected(this);
    }

    /**
     * @param callback success callback.
     */
    protected void signIn(final ValueCallback<Drive> callback) {
        // Errors branch three ways. A connection problem cancels the flow, a Play Services problem
        // may show the resolution dialog, and any other failure clears the account and opens the
        // account picker. On success the account fields are refreshed before the callback runs.
        // With a null callback the Drive client is dropped and the fields are not refreshed.
        driveService.signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
            @Override
            public void onError(FailureReason error) {
                if (FailureReason.CONNECTION_ISSUES.equals(error)) {
                    onBackupFlowCancelled();
                } else if (FailureReason.PLAY_SERVICES_ISSUES.equals(error)) {
                    checkPlayServices();
                } else {
                    onSignInFailed(true);
                }
            }

            @Override
            public void onSuccess(Drive driveClient) {
                if (callback != null) {
                    loadAccountInfo();
                    callback.onValue(driveClient);
                }
            }
        });
    }

    private void loadAccountInfo() {
        // A null account sets all three fields to null rather than keeping stale values.
        GoogleSignInAccount account = driveService.getLastSignedInAccount();
        accountName = account == null ? null : account.getDisplayName();
        accountEmail = account == null ? null : account.getEmail();
        accountPhotoUri = account == null ? null : account.getPhotoUrl();
    }

    private void clearAccountInfo() {
        accountName = null;
        accountEmail = null;
        accountPhotoUri = null;
    }

    protected String getAccountName() {
        return accountName;
    }

    protected String getAccountEmail() {
        return accountEmail;
    }

    protected Uri getAccountPhotoUri() {
        return accountPhotoUri;
    }

    protected void logOut() {
        // The lines after signOut run as soon as it returns, whatever its callback later reports:
        // they clear the account fields and show the backup view's error state. onSuccess clears
        // the fields again and closes the loading dialog, while onError only closes it and logs
        // the cause.
        showLoading();
        driveService.signOut(new ResultCallback<Void, FailureReason>() {
            @Override
            public void onError(FailureReason error) {
                hideLoading();
                AppLogger.logNonNetworkError(error.getCause());
            }

            @Override
            public void onSuccess(Void result) {
                clearAccountInfo();
                hideLoading();
                AppLogger.logInfo("backup_user_logged_out");
            }
        });
        clearAccountInfo();
        Modules.getModule(BackupView.class).showError();
    }

    private void checkPlayServices() {
        GoogleApiAvailability mPlayServicesApi =
                GoogleApiAvailability.getInstance();

        // isUserResolvableError decides whether a resolution dialog exists for this status code.
        // For any other code nothing is shown here.
        int result = mPlayServicesApi.isGooglePlayServicesAvailable(this);

        if (mPlayServicesApi.isUserResolvableError(result)) {
            showPlayServicesError(result);
        }
    }

    protected void showLoading() {
        showLoadingMessages(R.string.loading);
    }

    /**
     * Joins the messages with a blank line between them and none after the last. For example, two
     * ids give the first text, an empty line, then the second. Nothing is shown while the activity
     * is finishing, so no window is opened for a screen that is going away.
     */
    protected void showLoadingMessages(int... messageResArray) {
        if (!isFinishing()) {
            StringBuilder messageBuilder = new StringBuilder();

            for (int i = 0; i < messageResArray.length; i++) {
                messageBuilder.append(getString(messageResArray[i]));
                if (i < messageResArray.length - 1) {
                    messageBuilder.append("\n\n");
                }
            }

            loadingDialog.setContent(messageBuilder.toString());
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Closes the loading dialog and any earlier error dialog first, so only one error is on
     * screen. The new dialog is kept in errorDialog so that onPause can close it.
     */
    private void showErrorDialog(int titleId, String message) {
        hideLoading();

        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        if (!isFinishing()) {
            errorDialog = DialogFactory.createErrorMessageDialog(this, titleId, message).show();
        }
    }

    protected void showErrorMessageRes(int titleResId, int messageResId) {
        showErrorDialog(titleResId, getResources().getString(messageResId));
    }

    /**
     * The dialog body is the exception's toString, which is its class name followed by its
     * message.
     */
    protected void showErrorException(int titleResId, Exception exception) {
        showErrorDialog(titleResId, exception.toString());
    }

    /**
     * Sign-in related failures go to their own recovery UI. Only the rest reach the generic error
     * dialog with the given title.
     */
    protected void handleError(int titleResId, Exception exception) {
        hideLoading();
        if (!handleSignInError(exception)) {
            showErrorException(titleResId, exception);
        }
    }

    /**
     * Uses the connectivity string as the dialog title and the exception text as the body.
     */
    protected void handleConnectivityError(Exception exception) {
        handleError(R.string.error_occurred_check_connectivity_and_try_again_later, exception);
    }

    /**
     * @return Whether Google sign in has been handled by this activity
     */
    private boolean handleSignInError(Exception exception) {
        // Three cases count as handled. A Play Services availability error shows the resolution
        // dialog. A recoverable auth error launches the consent screen, whose RESULT_OK restarts
        // the backup through RQ_DRIVE_SIGN_IN. A quota error shows the quota dialog. Anything else
        // is logged and returns false so that the caller shows it; a null exception also returns
        // false.
        if (exception != null) {
            if (exception instanceof GooglePlayServicesAvailabilityIOException) {
                GooglePlayServicesAvailabilityIOException exception1 = (GooglePlayServicesAvailabilityIOException) exception;
                showPlayServicesError(exception1.getConnectionStatusCode());
                return true;
            } else if (exception instanceof UserRecoverableAuthIOException) {
                UserRecoverableAuthIOException exception1 = (UserRecoverableAuthIOException) exception;
                extendAuthTimeout();
                startActivityForResult(exception1.getIntent(), RQ_DRIVE_SIGN_IN);
                return true;
            } else if (isStorageQuotaExceeded(exception)) {
                showStorageQuotaDialog();
                return true;
            } else {
                AppLogger.logNonNetworkError(exception);
            }
        }

        return false;
    }

    private static boolean isStorageQuotaExceeded(Exception e) {
        // Detection is a plain substring match on the message, so a null message or different
        // wording is not treated as a quota error.
        return e.getMessage() != null && e.getMessage().contains("storageQuotaExceeded");
    }

    private void showStorageQuotaDialog() {
        hideLoading();

        if (storageQuotaDialog != null) {
            storageQuotaDialog.dismiss();
        }

        // The positive button closes the dialog, and the negative one opens an external page about
        // freeing Drive space. The dialog is kept in a field so that a repeat call or onPause can
        // dismiss it.
        storageQuotaDialog = DialogFactory.createBaseDialogBuilder(this)
                .title(R.string.google_drive_full_title)
                .content(R.string.please_select_another_google_account_or_clean_some_space)
                .positiveText(R.string.close)
                .negativeText(R.string.more_info).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        LinkOpener.openLink(BaseDriveBackupActivity.this, ExternalLink.GOOGLE_DRIVE_CLEAR_SPACE);
                    }
                }).show();

        AppLogger.logInfo("backup_storage_quota_exceeded_shown");
    }

    void showPlayServicesError(int result) {
        GoogleApiAvailability mPlayServicesApi =
                GoogleApiAvailability.getInstance();
        // The resolution dialog reports back through onActivityResult with
        // RQ_PLAY_SERVICES_ERROR_DIALOG.
        Dialog dialog = mPlayServicesApi.getErrorDialog(BaseDriveBackupActivity.this, result, RQ_PLAY_SERVICES_ERROR_DIALOG);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drive consent and Play Services resolution restart the backup only on RESULT_OK. Any
        // other consent result is ignored, while a failed resolution is logged and passed to the
        // subclass.
        switch (requestCode) {
            case RQ_DRIVE_SIGN_IN:
                if (resultCode == RESULT_OK) {
                    startBackupOperation();
                }
                break;
            case RQ_PLAY_SERVICES_ERROR_DIALOG:
                if (resultCode == RESULT_OK) {
                    startBackupOperation();
                } else {
                    AppLogger.logInfo("backup_play_services_not_available");
                    onPlayServicesUnavailable();
                }
                break;
            case RQ_GOOGLE_ACCOUNT_PICKER:
                // The picker's resultCode is not checked; the returned task reports success or
                // failure itself. Failure calls onSignInFailed(false), so the picker is not
                // reopened again and again.
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount account) {
                        onSignInSucceeded(true);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        AppLogger.logInfo("err_drive_sign_in_cancelled");
                        onSignInFailed(false);
                    }
                });
                break;
            case RQ_GOOGLE_ACCOUNT_LOG_OUT:
                // As the last case it needs no break.
                if (resultCode == RESULT_OK) {
                    logOut();
                } else {
                    AppLogger.logError(new Exception("Log out failed").fillInStackTrace());
                }
        }
    }

    /**
     * Account and backup info are reloaded and the backup view shows progress in every case. Only
     * a true flag, which the picker path passes, goes on to start the backup.
     */
    private void onSignInSucceeded(boolean showProgress) {
        loadAccountInfo();
        loadBackupInfo();
        BackupView backupView = Modules.getModule(BackupView.class);
        backupView.showProgress();
        if (showProgress) {
            startBackupOperation();
        }
    }

    /**
     * Clears the account either way. Only a true flag opens the account picker: signIn's generic
     * error path passes true, and the picker's own failure passes false.
     */
    private void onSignInFailed(boolean showPicker) {
        clearAccountInfo();
        if (showPicker) {
            startAccountPicker();
        }
        hideLoading();
    }

    private void startAccountPicker() {
        extendAuthTimeout();
        Intent intent = driveService.getSignInIntent();
        startActivityForResult(intent, RQ_GOOGLE_ACCOUNT_PICKER);
    }

    /**
     * Passes 300000L to the settings module's pauseFor before each external sign-in screen this
     * class launches, which are the consent screen and the account picker.
     */
    private void extendAuthTimeout() {
        Modules.getInstance().getSettingsModule().pauseFor(300000L);
    }

    /**
     * Subclass hooks. loadBackupInfo runs after a picker sign-in, and startBackupOperation after a
     * successful recovery. onBackupFlowCancelled runs when there is no connection or sign-in
     * reports connection issues, and onPlayServicesUnavailable when the resolution dialog does not
     * return RESULT_OK.
     */
    protected abstract void loadBackupInfo();

    protected abstract void startBackupOperation();

    protected abstract void onBackupFlowCancelled();

    protected abstract void onPlayServicesUnavailable();
}
