/*
 * Manages Google Drive backups: it shows the signed-in account, creates a backup on demand,
 * controls the automatic-backup and reminder switches, and shows either the last backup time or
 * the asset sync state. onCreate reads a one-shot "turn on auto backups" flag from saved state or
 * intent extras, binds the views, and runs signInAndSync. When the backup list arrives, that path
 * refreshes the sync display and may flip the automatic-backup switch. Display updates go through
 * updateSyncStatus, which uses a shared main-looper handler to delay or cancel the switch to the
 * sync-state view. onResume re-reads account, premium, sync and preference state each time the
 * screen returns.
 */
package net.syravo.activities;

import com.google.api.services.drive.Drive;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.SessionTrackable;
import net.syravo.callback.ValueCallback;
import net.syravo.ui.graphics.CircleTransformation;
import net.syravo.model.TimeSpan;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.asset.AssetSyncStatus;
import net.syravo.backup.BackupFile;
import net.syravo.model2.Pair2;
import net.syravo.presenter.DialogView;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingStep;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.cloud.drive.DriveBackupApi;
import net.syravo.util.DialogFactory;
import net.syravo.util.ColorHelper;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.DateUtils2;
import net.syravo.views.common.HeaderView2;

public class BackupActivity extends BaseDriveBackupActivity implements SessionTrackable, OnboardingStep {

    private View accountItem;
    private TextView userName;
    private TextView userEmail;
    private TextView noAccountText;
    private ImageView userPicture;

    private View backupUnavailableBox;
    private TextView backupUnavailableTitle;
    private TextView backupUnavailableDescription;

    private TextView lastBackupTime;
    private TextView lastBackupTimeLabel;
    private TextView noBackupFoundText;
    private TextView assetSyncStateTitle;
    private TextView assetSyncStateDescription;

    private View logOutItem;
    /**
     * One-shot request to switch on automatic backup once the backup list has loaded. It is read
     * in restoreState, saved in onSaveInstanceState and cleared by turnOnAutoBackupIfRequested.
     */
    private boolean turnOnAutoBackups = false;
    private SwitchCompat automaticBackupSwitch;

    /**
     * Holds the log-out confirmation dialog so onPause can dismiss it; it is null when none is
     * showing.
     */
    private MaterialDialog loadingDialog2;

    /**
     * Source of the asset sync state. onResume passes this screen to onStepFinished and onPause
     * passes it to onStepChanged.
     */
    private AssetSyncApi backupManager;

    /**
     * Main-looper handler shared by updateSyncStatus and refreshLastBackupTime. updateSyncStatus
     * removes every pending post before scheduling new ones, so only the latest scheduled display
     * runs.
     */
    private Handler handler;

    private void logOut2() {

        // Only the confirming button of the dialog reaches logOut; dismissing the dialog leaves
        // the account as it is.
        loadingDialog2 = DialogFactory.createLogOutConfirmationDialog(this, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                BackupActivity.this.logOut();
            }
        }).show();
    }

    private void createBackup() {
        // Creation runs in two stages after sign-in. The storage module first yields a BackupFile
        // through downloadBackup, and that file is then uploaded with the Drive account. Each
        // stage reports its own error message through handleError.
        signIn(new ValueCallback<Drive>() {
            @Override
            public void onValue(Drive account) {

                BackupActivity.this.showLoadingMessages(R.string.backup_in_progress);
                BackupActivity.this.getBackupStorage().downloadBackup(new DriveBackupStorage.DownloadCallback() {
                    @Override
                    public void onError(Exception e) {
                        BackupActivity.this.handleError(R.string.backup_cannot_be_created, e);
                    }

                    @Override
                    public void onSuccess(BackupFile backupFile) {

                        // The storage module's getBackupFile() is passed as the last argument
                        // alongside the BackupFile from the first stage.
                        BackupActivity.this.getCloudApi().uploadBackup(backupFile, account, new DriveBackupApi.BackupUploadCallback() {
                            @Override
                            public void onError(Exception e) {
                                BackupActivity.this.handleError(R.string.error_occurred_check_connectivity_and_try_again_later, e);
                            }

                            @Override
                            public void onSuccess(BackupFile uploadedBackupFile) {
                                BackupActivity.this.hideLoading();
                                // The second argument is false, so a sync state that is not shown
                                // as the last backup time is displayed only after the delay in
                                // updateSyncStatus.
                                BackupActivity.this.updateSyncStatus(BackupActivity.this.backupManager.getSyncState(), false);
                                BackupActivity.this.showToast(R.string.backup_creation_success_toast);

                                AppLogger.logInfo("backup_created");

                                // This local lookup shadows the field of the same name but fetches
                                // the same module type.
                                AssetSyncApi backupManager
                                        = Modules.getModule(AssetSyncApi.class);
                                // After a successful upload, one request asks for upload and
                                // download of assets together, marked as started by the user.
                                AssetSyncRequest.Builder requestBuilder = new AssetSyncRequest.Builder();
                                requestBuilder.shouldUpload();
                                requestBuilder.shouldDownload();
                                requestBuilder.triggeredByUser();
                                backupManager.requestSync(requestBuilder.build());
                            }
                        }, BackupActivity.this.getBackupStorage().getBackupFile());

                    }
                }, false);
            }
        });
    }

    /**
     * Both accessors look up their module through the Modules singleton on every call and cache
     * nothing here.
     */
    private DriveBackupStorage getBackupStorage() {
        return Modules.getInstance().getSearchModule();
    }

    private DriveBackupApi getCloudApi() {
        return Modules.getInstance().getStorageModule();
    }


    @Override
    protected void logOut() {
        super.logOut();
        // The stored last-backup time is cleared before the views are refreshed, so
        // refreshLastBackupTime reads the cleared value.
        getCloudApi().clearLastBackupTime();

        refreshAccountInfo();
        updateSyncStatus(backupManager.getSyncState(), false);
    }

    @Override
    protected void startBackupOperation() {
        // The base-class hook only refreshes the account views here.
        refreshAccountInfo();
    }

    @Override
    protected void onPlayServicesUnavailable() {
        // Both failure hooks reuse the single unavailable box and only change its title and
        // description.
        showPlayServicesUnavailable();
    }

    @Override
    protected void onBackupFlowCancelled() {
        showInternetUnavailable();
    }

    private void initAccountViews() {
        userName = findViewById(R.id.user_name);
        userEmail = findViewById(R.id.user_email);
        noAccountText = findViewById(R.id.no_account_text);
        userPicture = findViewById(R.id.user_picture);

        accountItem = findViewById(R.id.account_item);
        accountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null signs in without any follow-up action. refreshAccountInfo leaves
                // this item clickable only while no account is set.
                BackupActivity.this.signIn(null);
            }
        });

        ColorHelper.tintViewForTheme(findViewById(R.id.account_label));
    }

    private void initAdvancedOptions() {
        View advancedOptionsItem = findViewById(R.id.advanced_options_item);

        // API level 19 is the level at which ACTION_OPEN_DOCUMENT, which the advanced screen's
        // import picker uses, became available.
        if (Build.VERSION.SDK_INT < 19) {
            advancedOptionsItem.setVisibility(View.GONE);
        } else {
            advancedOptionsItem.setVisibility(View.VISIBLE);
            advancedOptionsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BackupActivity.this.startActivity(new Intent(BackupActivity.this, BackupAdvancedActivity.class));
                }
            });
        }
    }

    private void initAssetSyncViews() {
        assetSyncStateTitle = findViewById(R.id.text_asset_sync_state_title);
        assetSyncStateDescription = findViewById(R.id.text_asset_sync_state_description);
    }

    private void initAutomaticBackup() {
        View automaticBackupItem = findViewById(R.id.automatic_backup_item);

        automaticBackupSwitch = findViewById(R.id.switch_automatic_backup);
        automaticBackupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // updateAutoBackupSwitch replaces this listener with an identical one after
                // syncing the checked state.
                BackupActivity.this.setAutoBackupEnabled(isChecked);
            }
        });

        //If current user does not have premium, redirect to subscription screen
        automaticBackupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumScreenLauncher.openSubscriptionScreen(BackupActivity.this, "auto_backup");
            }
        });
    }

    private void initBackupReminders() {
        SwitchCompat backupRemindersSwitch = findViewById(R.id.switch_backup_reminders);

        // The initial checked state comes later from updateBackupReminders. Its setChecked(!v)
        // fires this listener with isChecked = !v, which writes v back, so the stored value does
        // not change.
        backupRemindersSwitch.setOnCheckedChangeListener(null);
        backupRemindersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is stored inverted: a checked switch means reminders are shown,
                // so "don't show again" is false.
                AppPreferences.putValue(AppPreferences.backupReminderDontShowAgain, !isChecked);
            }
        });
    }

    private void initBackupUnavailableViews() {
        backupUnavailableBox = findViewById(R.id.backup_unavailable_box);
        backupUnavailableTitle = findViewById(R.id.backup_unavailable_title);
        backupUnavailableDescription = findViewById(R.id.backup_unavailable_description);
    }

    private void initCreateBackupButton() {
        findViewById(R.id.btn_create_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupActivity.this.createBackup();
            }
        });
    }

    private void initLastBackupViews() {
        lastBackupTimeLabel = (TextView) findViewById(R.id.text_last_backup_time_label);
        lastBackupTime = (TextView) findViewById(R.id.text_last_backup_time);
        noBackupFoundText = (TextView) findViewById(R.id.text_no_backup_found);
    }

    private void initLogOutButton() {
        logOutItem = findViewById(R.id.log_out_item);
        logOutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupActivity.this.logOut2();
            }
        });
    }

    private void initRestoreButton() {
        findViewById(R.id.restore_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupActivity.this.startActivity(new Intent(BackupActivity.this, RestoreBackupActivity.class));
            }
        });
    }

    private void initCellularDataSwitch() {
        SwitchCompat cellularDataSwitch = findViewById(R.id.switch_cellular_data);

        // The initial state is set before the listener is attached, so loading the screen writes
        // nothing back.
        cellularDataSwitch.setChecked(
                AppPreferences.getValue(AppPreferences.isAssetsTransferOnCellularDataEnabled)
        );
        cellularDataSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                AppPreferences.putValue(AppPreferences.isAssetsTransferOnCellularDataEnabled, isChecked)
        );
    }

    private void showSyncState(AssetSyncStatus state) {
        // getStatusMessage yields a pair that showSyncStatus uses as the title (first) and
        // description (second).
        showSyncStatus(state.getStatusMessage(this));
    }

    private void refreshSyncStatus() {
        // Despite its name, this only cancels the transfer notification. refreshLastBackupTime
        // schedules it 1000 ms after the last backup time is shown.
        NotificationHelper.cancelTransferNotification(this);
    }

    private void signInAndSync() {
        signIn(new ValueCallback<Drive>() {
            @Override
            public void onValue(Drive account) {
                BackupActivity.this.showLoading();
                // Only success or failure of the list fetch matters here. Success hides the
                // loading view, refreshes the sync display and then applies any pending
                // auto-backup request.
                Modules.getInstance().getStorageModule().fetchBackupList(account, new DriveBackupApi.BackupListCallback() {
                    @Override
                    public void onError(Exception e) {
                        BackupActivity.this.handleConnectivityError(e);
                    }

                    @Override
                    public void onSuccess(List<TimeSpan> cloudBackups) {
                        BackupActivity.this.hideLoading();
                        BackupActivity.this.updateSyncStatus(BackupActivity.this.backupManager.getSyncState(), false);

                        BackupActivity.this.turnOnAutoBackupIfRequested();
                    }
                });
            }
        });
    }

    private void setAutoBackupEnabled(boolean enabled) {
        DialogView trackingModule = Modules.getInstance().getTrackingModule();
        // Enabling stores the current reminder preference before forcing reminders off, and
        // disabling restores it. Example: reminders on (dontShow=false); enabling saves false and
        // sets true; disabling restores false, so reminders come back.
        if (enabled) {
            trackingModule.enableAutoBackup();

            AppPreferences.PreferenceKey reminderKey = AppPreferences.backupReminderDontShowAgain;
            boolean currentPreference = (Boolean) AppPreferences.getValue(reminderKey);
            AppPreferences.putValue(AppPreferences.backupReminderDontShowAgainValueBeforeAutomaticBackup, currentPreference);

            AppPreferences.putValue(reminderKey, true);
        } else {
            trackingModule.disableAutoBackup();

            boolean previousPreference = AppPreferences.getValue(AppPreferences.backupReminderDontShowAgainValueBeforeAutomaticBackup);
            AppPreferences.putValue(AppPreferences.backupReminderDontShowAgain, previousPreference);
        }

        // Also hides the reminders row while automatic backup is on.
        updateBackupReminders();
    }

    private void restoreState(Bundle savedInstanceState) {
        // A missing key defaults to false, so bundles without the flag leave automatic backup
        // alone.
        turnOnAutoBackups = savedInstanceState.getBoolean("TURN_ON_AUTO_BACKUPS", false);
    }

    private void refreshAccountInfo() {
        final String name = getAccountName();
        final String email = getAccountEmail();
        final Uri photo = getAccountPhotoUri();

        final Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.pic_no_photo_placeholder);
        // If the placeholder cannot be loaded, the method returns before touching any view, so the
        // account area keeps its previous state.
        if (placeholder == null) {
            // Something wrong? Unable to get drawable resource
            return;
        }

        // No account name means signed out: the log-out item is hidden, the prompt text is shown,
        // and the item stays clickable to start sign-in.
        if (name == null) {
            //No account set
            logOutItem.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            userEmail.setVisibility(View.GONE);
            noAccountText.setVisibility(View.VISIBLE);
            userPicture.setImageDrawable(placeholder);
            accountItem.setClickable(true);
            return;
        }

        logOutItem.setVisibility(View.VISIBLE);
        noAccountText.setVisibility(View.GONE);
        userName.setVisibility(View.VISIBLE);
        userEmail.setVisibility(View.VISIBLE);
        accountItem.setClickable(false);

        // With an email present, the email becomes the main line and the name the secondary one.
        // Without it, the name is the main line and the secondary line is blanked.
        if (email == null) {
            userName.setText(name);
            userEmail.setText("");
        } else {
            userName.setText(email);
            userEmail.setText(name);
        }

        try {
            // The placeholder is used both while loading and on error. Any exception from building
            // the request is logged and the picture is left as it was.
            RequestCreator request = Picasso.with(this).load(photo);
            request.transform(new CircleTransformation());
            request.placeholder(placeholder);
            request.error(placeholder);
            request.into(userPicture);
        } catch (Exception ex) {
            AppLogger.logNonNetworkError(ex);
            // Ignoring
        }
    }

    private void updateAutoBackupSwitch() {
        View automaticBackupItem = findViewById(R.id.automatic_backup_item);
        View premiumBadgeItem = findViewById(R.id.badge_premium_automatic_backup);
        SwitchCompat automaticBackupSwitch = findViewById(R.id.switch_automatic_backup);

        // The premium flag drives three things: whether the row is clickable (which opens the
        // subscription screen), whether the badge is shown, and whether the switch is visible.
        boolean hasPremium = AppPreferences.getValue(AppPreferences.isProVersionPurchased);

        automaticBackupItem.setClickable(!hasPremium);

        if (hasPremium) {
            premiumBadgeItem.setVisibility(View.GONE);
        } else {
            premiumBadgeItem.setVisibility(View.VISIBLE);
            // The badge background must be a GradientDrawable for this cast to work.
            ColorHelper.setGradientThemeColor(this, (GradientDrawable) premiumBadgeItem.getBackground());
        }

        automaticBackupSwitch.setVisibility(hasPremium ? View.VISIBLE : View.GONE);
        // The listener is detached while syncing to the stored state. Otherwise setChecked(true)
        // on an unchecked switch would call setAutoBackupEnabled(true), copy the already-forced
        // "don't show" value into the saved key, and lose the user's original reminder setting.
        automaticBackupSwitch.setOnCheckedChangeListener(null);
        automaticBackupSwitch.setChecked(Modules.getInstance().getTrackingModule().isAutoBackupEnabled());
        automaticBackupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BackupActivity.this.setAutoBackupEnabled(isChecked);
            }
        });
    }

    private void updateSyncStatus(final AssetSyncStatus state, boolean lastBackupTimeRefreshPopulated) {
        // Any delayed sync-state display or notification cancel still pending from an earlier call
        // is dropped here.
        handler.removeCallbacksAndMessages(null);

        // The first three cases show the last backup time instead of a sync message: the INSTANCE
        // state, status 0, and status 2 when it was not triggered by the user.
        if (AssetSyncStatus.INSTANCE.equals(state)) {
            refreshLastBackupTime();
        } else if (state.getSyncStatus() == 0) {
            refreshLastBackupTime();
        } else if (2 == state.getSyncStatus() && !state.getTriggeredByUser()) {
            refreshLastBackupTime();
        } else if (lastBackupTimeRefreshPopulated) {
            refreshLastBackupTime();
            showSyncStatus(state.getStatusMessage(this));
        } else {
            // Otherwise the sync message appears after a delay: 500 ms if the sync views are
            // already visible, 1000 ms if not. Example: a user-triggered status 2 with the sync
            // title hidden is shown after 1000 ms unless a later call cancels it.
            handler.postDelayed(
                    () -> showSyncState(state),
                    assetSyncStateTitle.getVisibility() == View.VISIBLE ? 500 : 1000
            );
        }
    }

    private void updateBackupReminders() {
        boolean autoBackupOn = Modules.getInstance().getTrackingModule().isAutoBackupEnabled();
        // The reminders row is hidden while automatic backup is on, because enabling it forces
        // reminders off.
        findViewById(R.id.backup_reminders_item).setVisibility(autoBackupOn ? View.GONE : View.VISIBLE);

        SwitchCompat backupRemindersSwitch = findViewById(R.id.switch_backup_reminders);
        backupRemindersSwitch.setChecked(!AppPreferences.getValue(AppPreferences.backupReminderDontShowAgain));
    }

    private void showSyncStatus(Pair2<String, String> pair) {
        // INVISIBLE keeps the layout space, so switching between last-backup time, no-backup text
        // and sync state does not shift the views around them.
        lastBackupTimeLabel.setVisibility(View.INVISIBLE);
        lastBackupTime.setVisibility(View.INVISIBLE);
        noBackupFoundText.setVisibility(View.INVISIBLE);
        assetSyncStateTitle.setVisibility(View.VISIBLE);
        assetSyncStateDescription.setVisibility(View.VISIBLE);

        assetSyncStateTitle.setText(pair.first);
        assetSyncStateDescription.setText(pair.second);
    }

    private void showPlayServicesUnavailable() {
        backupUnavailableBox.setVisibility(View.VISIBLE);
        // The Play Services message reuses the purchase-not-available title string.
        backupUnavailableTitle.setText(R.string.purchase_not_available_title);
        backupUnavailableDescription.setText(R.string.google_play_services_required);
    }

    private void showInternetUnavailable() {
        backupUnavailableBox.setVisibility(View.VISIBLE);
        backupUnavailableTitle.setText(R.string.connect_to_the_internet);
        backupUnavailableDescription.setText(R.string.backup_internet_connectivity_is_required);
    }

    private void showLastBackupTime(long timestamp) {
        lastBackupTimeLabel.setVisibility(View.VISIBLE);
        lastBackupTime.setVisibility(View.VISIBLE);
        // The last-time, no-backup and sync-state displays are mutually exclusive; each show
        // method sets every one of the five views.
        noBackupFoundText.setVisibility(View.INVISIBLE);

        lastBackupTime.setText(DateUtils2.formatDateTime(timestamp));

        assetSyncStateTitle.setVisibility(View.INVISIBLE);
        assetSyncStateDescription.setVisibility(View.INVISIBLE);
    }

    private void showNoBackupFound() {
        lastBackupTimeLabel.setVisibility(View.INVISIBLE);
        lastBackupTime.setVisibility(View.INVISIBLE);
        noBackupFoundText.setVisibility(View.VISIBLE);

        assetSyncStateTitle.setVisibility(View.INVISIBLE);
        assetSyncStateDescription.setVisibility(View.INVISIBLE);
    }

    private void refreshLastBackupTime() {
        long backupTimestamp = getCloudApi().getLastBackupTime();
        // A timestamp of zero or below counts as no backup.
        if (backupTimestamp > 0) {
            showLastBackupTime(backupTimestamp);
        } else {
            showNoBackupFound();
        }
        // This posts through the shared handler, so a later updateSyncStatus call can cancel it.
        handler.postDelayed(
                this::refreshSyncStatus, 1000);
    }

    private void turnOnAutoBackupIfRequested() {
        // Acts only while the flag is set and the switch is unchecked. If the switch is already
        // checked, the flag stays set.
        if (turnOnAutoBackups && !automaticBackupSwitch.isChecked()) {
            turnOnAutoBackups = false;

            // A separate handler is used, so updateSyncStatus's removeCallbacksAndMessages cannot
            // cancel this. The setChecked call fires the switch listener, which runs
            // setAutoBackupEnabled(true).
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    automaticBackupSwitch.setChecked(true);
                }
            }, 300);
        }
    }

    @Override
    protected void loadBackupInfo() {
        // The base-class hook reloads the same way onCreate does.
        signInAndSync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over intent extras. Once the request is consumed, the saved
        // false wins over an intent extra that may still hold true.
        if (savedInstanceState != null) {
            this.restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            this.restoreState(getIntent().getExtras());
        }

        setContentView(R.layout.activity_backup);

        new HeaderView2(this, R.string.settings_menu_item_backup_and_restore);

        initBackupUnavailableViews();
        initCreateBackupButton();
        initLastBackupViews();
        initAssetSyncViews();
        initCellularDataSwitch();
        initBackupReminders();
        initAutomaticBackup();
        initRestoreButton();
        initAccountViews();
        initLogOutButton();
        initAdvancedOptions();
        lastBackupTime = findViewById(R.id.text_last_backup_time);

        signInAndSync();

        // The handler and module must be assigned before updateSyncStatus, which uses both.
        backupManager = Modules.getModule(AssetSyncApi.class);
        handler = new Handler(Looper.getMainLooper());

        // true selects the branch that shows the sync message at once instead of after a delay.
        updateSyncStatus(backupManager.getSyncState(), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        backupManager.onStepChanged(this);

        // The log-out dialog is dismissed and dropped here so it does not outlive the paused
        // screen.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccountInfo();
        // Each resume re-reads account, sync state, premium flag and reminder preference from
        // their sources.
        updateSyncStatus(backupManager.getSyncState(), false);
        updateAutoBackupSwitch();
        updateBackupReminders();
        backupManager.onStepFinished(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key restoreState reads.
        outState.putBoolean("TURN_ON_AUTO_BACKUPS", turnOnAutoBackups);
    }

    @Override
    public void execute() {
        // The OnboardingStep callback refreshes the sync display using the delayed path.
        updateSyncStatus(backupManager.getSyncState(), false);
    }

}
