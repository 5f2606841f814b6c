/*
 * Runs automatic backups to Google Drive and tracks their failures in AppPreferences. A start
 * records the try, signs in, builds the backup through the search module and uploads it through
 * the storage module. Success clears every counter and requests an asset sync in both directions.
 * Sign-in failures and non-network failures feed two counters, and each one shows a notification
 * on its seventh hit since it was last reset. A separate try count and a last-success time let
 * checkBackupFailures log three days of continuous failure. Delayed starts run on a main-thread
 * Handler, and the class also shows the backup suggestion dialog to pro users.
 */
package net.syravo.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.api.services.drive.Drive;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.BackupActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.backup.BackupFile;
import net.syravo.g.errors.FailureReason;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.cloud.drive.DriveBackupApi;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.views.common.SyravoDialogBuilder;

public class AutoBackupController extends ListenerHolder implements DialogView {
    private Context context;
    /**
     * Bound to the main looper, so delayed backup starts run on the main thread.
     */
    private Handler handler;

    public AutoBackupController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * When there are at least 3 tries since the last success and that success is older than 3
     * days, this logs the event and restarts the window with resetBackupErrors. Example: 4 tries
     * with the last success 4 days ago gives 345600000 > 259200000, so it fires; 4 tries after 2
     * days does not.
     */
    private void checkBackupFailures() {
        if (isAutoBackupEnabled()) {
            long now = System.currentTimeMillis();

            // Set default
            long lastSuccessTime = AppPreferences.getValue(AppPreferences.autoBackupInvestigationLastSuccessTime);
            // -1 means the time was never stored. It is stored now and the local value takes the
            // current time too, so the age check below starts counting from this call.
            if (-1 == lastSuccessTime) {
                lastSuccessTime = now;
                AppPreferences.putValue(AppPreferences.autoBackupInvestigationLastSuccessTime, System.currentTimeMillis());
            }

            // Check for 3 days of continuous failures (3 * 24h * 60m * 60s * 1000ms = 259200000)
            int failuresCount = AppPreferences.getValue(AppPreferences.autoBackupInvestigationTriesSinceLastSuccess);
            boolean shouldAlertUser = failuresCount >= 3 && now - lastSuccessTime > 259200000L;
            if (shouldAlertUser) {
                AppLogger.logInfo("auto_backup_failed_continuously");
                resetBackupErrors();
            }
        }
    }

    /**
     * Adds one to the stored connectivity failure count. At 7 it shows the notification and stores
     * 0, so the next notification needs seven more failures. Example: a stored 6 becomes 7,
     * notifies and saves 0; a stored 2 is saved as 3.
     */
    private void onConnectivityError() {
        int autoBackupErrorCountConnectivity = AppPreferences.getValue(AppPreferences.autoBackupFailedConnectivityError) + 1;
        String message = "onBackupFailedDueToConnectivity() " + String.valueOf(autoBackupErrorCountConnectivity);
        if (autoBackupErrorCountConnectivity >= 7) {
            showBackupFailedNotification();
            AppLogger.logInfo("auto_backup_failed_notif_connection_err");
            AppPreferences.putValue(AppPreferences.autoBackupFailedConnectivityError, 0);
        } else {
            AppPreferences.putValue(AppPreferences.autoBackupFailedConnectivityError, autoBackupErrorCountConnectivity);
        }
    }

    /**
     * Counts the same way as onConnectivityError, but on the separate fatal counter, and it also
     * logs the given reason as an event.
     */
    private void onBackupError(String reason) {
        int autoBackupErrorCountFatal = AppPreferences.getValue(AppPreferences.autoBackupFailedFatalError) + 1;
        String message = "onBackupFailedDueToError() " + autoBackupErrorCountFatal;
        if (autoBackupErrorCountFatal >= 7) {
            showBackupFailedNotification();
            AppLogger.logInfo("auto_backup_failed_notif_fatal_err");
            AppPreferences.putValue(AppPreferences.autoBackupFailedFatalError, 0);
        } else {
            AppPreferences.putValue(AppPreferences.autoBackupFailedFatalError, autoBackupErrorCountFatal);
        }

        AppLogger.logDebug("AutoBackupModule, errors count: " + autoBackupErrorCountFatal);

        AppLogger.logInfo(reason);
    }

    private void onBackupSuccess() {
        // Backup created, reset all error counts
        AppPreferences.putValue(AppPreferences.autoBackupFailedConnectivityError, 0);
        AppPreferences.putValue(AppPreferences.autoBackupFailedFatalError, 0);

        resetBackupErrors();

        AppLogger.logInfo("auto_backup_created");

        // Trigger asset sync after auto backup
        AssetSyncApi apiStorage = Modules.getModule(AssetSyncApi.class);
        AssetSyncRequest.Builder builder = new AssetSyncRequest.Builder();
        // The request asks for both an upload and a download.
        builder.shouldUpload();
        builder.shouldDownload();
        apiStorage.requestSync(builder.build());
    }

    /**
     * Stamps the try time read by isBackupDue and bumps the try count read by checkBackupFailures
     * before signing in, so a failed sign-in still counts as a try.
     */
    private void startBackup() {
        AppPreferences.putValue(AppPreferences.autoBackupLastTryTime, System.currentTimeMillis());
        AppPreferences.incrementInt(AppPreferences.autoBackupInvestigationTriesSinceLastSuccess);

        SignInProvider signInHelper = Modules.getModule(SignInProvider.class);
        signInHelper.signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
            @Override
            public void onError(FailureReason reason) {
                // Connection problems go to the connectivity counter. CODE_BASED only shows the
                // backup view's empty state and touches no counter. Any other reason feeds the
                // fatal counter, with the reason's message appended.
                if (FailureReason.CONNECTION_ISSUES.equals(reason)) {
                    onConnectivityError();
                } else if (FailureReason.CODE_BASED.equals(reason)) {
                    Modules.getModule(BackupView.class).showEmptyState();
                } else {
                    onBackupError("err_drive_sign_in_" + reason.getMessage());
                }
            }

            @Override
            public void onSuccess(Drive account) {
                uploadBackup(account);
            }
        });

    }

    /**
     * Builds the backup through the search module's downloadBackup with isMinimal set to true,
     * then passes the resulting file and the signed-in Drive client to the storage module for
     * upload.
     */
    private void uploadBackup(Drive account) {
        final Drive finalAccount = account;

        Modules.getInstance().getSearchModule().downloadBackup(new DriveBackupStorage.DownloadCallback() {
            @Override
            public void onSuccess(BackupFile backupFile) {
                Modules.getInstance().getStorageModule().uploadBackup(backupFile, finalAccount, new DriveBackupApi.BackupUploadCallback() {
                    @Override
                    public void onSuccess(BackupFile backupFile) {
                        onBackupSuccess();
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Here and in the build step below, network errors are dropped without
                        // touching any counter; only other exceptions count as fatal.
                        if (!AppLogger.isNetworkError(exception)) {
                            onBackupError("err_drive_upload_backup_failed");
                        }
                    }
                }, Modules.getInstance().getSearchModule().getBackupFile());
            }

            @Override
            public void onError(Exception exception) {
                if (!AppLogger.isNetworkError(exception)) {
                    onBackupError("err_drive_perform_backup_failed");
                }
            }
        }, true);
    }

    /**
     * Restarts the failure window read by checkBackupFailures: the last success becomes now and
     * the try count becomes 0. It also runs on enabling and after the 3-day alert, so a reset does
     * not always mean a backup succeeded.
     */
    private void resetBackupErrors() {
        AppPreferences.putValue(AppPreferences.autoBackupInvestigationLastSuccessTime, System.currentTimeMillis());
        AppPreferences.putValue(AppPreferences.autoBackupInvestigationTriesSinceLastSuccess, 0);
    }

    private void showBackupFailedNotification() {
        AppLogger.logDebug("Show backup failed notification");
        NotificationHelper.showAutoBackupFailedNotification(context);
    }

    /**
     * True only when an earlier failure left a counter above 0 and more than 1800000 ms (30
     * minutes) have passed since the last try. With no recorded errors, only a forced start runs a
     * backup. Example: a fatal count of 1 and a last try 40 minutes ago gives true; 20 minutes
     * gives false.
     */
    private boolean isBackupDue() {
        boolean atLeastOneErrorTriggered =
                AppPreferences.getValue(AppPreferences.autoBackupFailedConnectivityError) > 0 ||
                        AppPreferences.getValue(AppPreferences.autoBackupFailedFatalError) > 0;
        return atLeastOneErrorTriggered && System.currentTimeMillis() - AppPreferences.getValue(AppPreferences.autoBackupLastTryTime) > 1800000L;
    }

    @Override
    public void enableAutoBackup() {
        AppPreferences.putValue(AppPreferences.autoBackupIsOn, true);
        // Resetting here starts the 3-day failure window at the moment of enabling.
        resetBackupErrors();
        notifyListeners();
    }

    @Override
    public void startBackupIfDue(boolean force, boolean delayed) {
        // Nothing runs unless both the auto backup switch and the pro purchase are set.
        if (isAutoBackupEnabled() && (force || isBackupDue())) {
            if (delayed) {
                // Clearing every pending message first collapses repeated delayed calls, so only
                // the last one starts a backup, 2000 ms after that call.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBackup();
                    }
                }, 2000L);
            } else {
                startBackup();
            }
        }
    }

    @Override
    public boolean isAutoBackupEnabled() {
        return AppPreferences.getValue(AppPreferences.autoBackupIsOn) &&
                AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    @Override
    public void onStartup() {
        // The backup check runs first, so a start made here has already counted its try when
        // checkBackupFailures reads the count.
        startBackupIfDue(false, false);
        checkBackupFailures();
    }

    @Override
    public boolean maybeShowBackupSuggestion(Activity activity) {
        // 4838400000 ms is 56 days, the time that must pass since the suggestion was last shown.
        long minumumDiff4Weeks = 4838400000L;
        long now = System.currentTimeMillis();

        // Shown only to pro users with auto backup off, the do-not-show box unchecked, and an entry
        // already saved (a last entry time other than -1).
        boolean shouldShowDialog = !AppPreferences.getValue(AppPreferences.autoBackupSuggestionDoNotShowAgainChecked) &&
                Modules.getInstance().getEntryModule().getLastDataChangeTime() != -1 &&
                AppPreferences.getValue(AppPreferences.isProVersionPurchased) &&
                !AppPreferences.getValue(AppPreferences.autoBackupIsOn) &&
                now - AppPreferences.getValue(AppPreferences.autoBackupSuggestionLastShownTime) > minumumDiff4Weeks;

        if (shouldShowDialog) {
            showBackupSuggestion(activity);
            // The time is stored when the dialog is shown, not when it is answered, so closing it
            // still starts the wait. Returning true tells the caller that a dialog went up.
            AppPreferences.putValue(AppPreferences.autoBackupSuggestionLastShownTime, now);

            return true;
        }

        return false;
    }

    @Override
    public void disableAutoBackup() {
        AppPreferences.putValue(AppPreferences.autoBackupIsOn, false);
        notifyListeners();
    }

    public void showBackupSuggestion(final Activity activity) {
        AppLogger.logInfo("auto_backup_suggestion_shown");
        SyravoDialogBuilder dialogBuilder = new SyravoDialogBuilder(activity);
        dialogBuilder.setTitleRes(R.string.turn_on_automatic_backups);
        dialogBuilder.setContentRes(R.string.buy_premium_auto_backup_description);
        dialogBuilder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
        dialogBuilder.setIcon(R.drawable.dialog_icon_cloud);
        dialogBuilder.negativeText(R.string.close);
        dialogBuilder.positiveText(R.string.turn_on);
        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                AppLogger.logInfo("auto_backup_suggestion_turn_on_clicked");
                // Opens BackupActivity with TURN_ON_AUTO_BACKUPS set to true; this dialog does not
                // call enableAutoBackup itself.
                Intent intent = new Intent(activity, BackupActivity.class);
                intent.putExtra("TURN_ON_AUTO_BACKUPS", true);
                activity.startActivity(intent);
            }
        });
        dialogBuilder.setPrompt(R.string.do_not_show_again, false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every toggle, so unchecking the box before closing brings future
                // suggestions back.
                AppPreferences.putValue(AppPreferences.autoBackupSuggestionDoNotShowAgainChecked, isChecked);

                if (isChecked) {
                    AppLogger.logInfo("auto_backup_suggestion_not_show_checked");
                }
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }
}
