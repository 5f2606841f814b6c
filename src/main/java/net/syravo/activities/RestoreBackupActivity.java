/*
 * Lists the backups stored on Google Drive and restores one the user picks. After the inherited
 * signIn provides a Drive account, loadBackups fetches the list and shows it, an empty-state box,
 * or a connectivity error. Tapping a backup opens a confirmation dialog. Its
 * RestoreConfirmListener counts local entries, and StorageCheckListener then either calls
 * restoreBackup directly or, when the database holds more entries than the backup, calls
 * askToFreeSpaceOrRestore first. restoreBackup downloads the backup JSON, passes it to the backup
 * storage module, and on success requests an asset download sync.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.api.services.drive.Drive;

import java.util.List;

import net.syravo.R;
import net.syravo.adapters.BackupListAdapter;
import net.syravo.callback.ValueCallback;
import net.syravo.data.exceptions.BackupFromNewerAppException;
import net.syravo.model.TimeSpan;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.cloud.drive.DriveBackupApi;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.views.common.SyravoDialogBuilder;
import net.syravo.views.common.HeaderView2;

public class RestoreBackupActivity extends BaseDriveBackupActivity {

    private RecyclerView backupsList;

    private View backupUnavailableBox;
    private TextView backupUnavailableTitle;
    private TextView backupUnavailableDescription;

    private View noBackupsFoundBox;

    private MaterialDialog restoreConfirmDialog;
    private MaterialDialog storageWarningDialog;

    /**
     * Receives the downloaded backup JSON in restoreBackup; it comes from the module registry's
     * getSearchModule.
     */
    private DriveBackupStorage getBackupStorage() {
        return Modules.getInstance().getSearchModule();
    }

    /**
     * Lists backups and downloads their content for a signed-in Drive account.
     */
    private DriveBackupApi getCloudService() {
        return Modules.getInstance().getStorageModule();
    }

    private void bindUnavailableViews() {
        backupUnavailableBox = findViewById(R.id.backup_unavailable_box);
        backupUnavailableTitle = (TextView) findViewById(R.id.backup_unavailable_title);
        backupUnavailableDescription = (TextView) findViewById(R.id.backup_unavailable_description);
    }

    private void bindNoBackupsView() {
        noBackupsFoundBox = findViewById(R.id.no_backups_found_box);
    }

    /**
     * Called from onCreate and from startBackupOperation. Each call signs in again and, on
     * success, replaces the list adapter or shows the empty-state box.
     */
    private void loadBackups() {
        signIn(new ValueCallback<Drive>() {
            @Override
            public void onValue(final Drive account) {
                // The loading indicator appears only after sign-in has produced an account.
                showLoading();

                getCloudService().fetchBackupList(account, new DriveBackupApi.BackupListCallback() {
                    @Override
                    public void onSuccess(List<TimeSpan> backups) {
                        // Hide.
                        hideLoading();

                        // A null list and an empty list both lead to the empty-state box rather
                        // than an empty RecyclerView.
                        if (backups != null && backups.size() > 0) {
                            // Show list
                            showBackupsList(backups);
                        } else {
                            showNoBackupsFound();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        handleConnectivityError(e);
                    }
                });
            }
        });
    }

    @Override
    protected void loadBackupInfo() {
    }

    /**
     * Package-private so StorageCheckListener and the storage-warning dialog, both in this
     * package, can start the restore.
     */
    final void restoreBackup(final TimeSpan backup) {
        signIn(new ValueCallback<Drive>() {
            @Override
            public void onValue(final Drive account) {
                // Restore backup
                showLoadingMessages(R.string.restore_in_progress, R.string.keep_the_app_running_description);
                // The chain runs in order: download, then store, then sync. Each step starts only
                // from the previous step's success callback, and a failed download goes to
                // handleConnectivityError without reaching storage.
                getCloudService().downloadBackupContent(backup, account, new DriveBackupApi.BackupContentCallback() {
                    @Override
                    public void onSuccess(String json) {
                        getBackupStorage().uploadBackup(json, new DriveBackupStorage.UploadCallback() {
                            @Override
                            public void onSuccess() {
                                hideLoading();
                                showToast(R.string.backup_restore_success_toast);

                                // Track action
                                AppLogger.logInfo("backup_restored");

                                // After a successful restore, requests a user-triggered sync that
                                // downloads assets and then checks for missing ones.
                                AssetSyncApi assetSyncApi = Modules.getModule(AssetSyncApi.class);
                                AssetSyncRequest.Builder requestBuilder = new AssetSyncRequest.Builder();
                                requestBuilder.shouldDownload();
                                requestBuilder.triggeredByUser();
                                requestBuilder.checkMissingAssetsAfterwards();
                                assetSyncApi.requestSync(requestBuilder.build());
                            }

                            @Override
                            public void onError(Exception e) {
                                hideLoading();

                                // A backup made by a newer app version gets its own header and
                                // body message plus an info log. Any other storage error shows the
                                // generic restore error and is logged as a non-network error.
                                if (e instanceof BackupFromNewerAppException) {
                                    showErrorMessageRes(R.string.backup_error_backup_is_from_newer_app_header, R.string.backup_error_backup_is_from_newer_app_body);
                                    // Track action
                                    AppLogger.logInfo("backup_from_newer_app_restore_attempt");
                                } else {
                                    showErrorException(R.string.backup_restore_error_toast, e);
                                    AppLogger.logNonNetworkError(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        handleConnectivityError(e);
                    }
                });
            }
        });
    }

    private void showBackupsList(List<TimeSpan> backups) {
        // A row click only opens the confirmation dialog for that backup; nothing is restored
        // until the user confirms.
        BackupListAdapter adapter = new BackupListAdapter(this, backups, new BackupListAdapter.OnBackupClickListener() {
            @Override
            public void onBackupClick(TimeSpan backup) {
                confirmRestore(backup);
            }
        });

        backupsList.setAdapter(adapter);
    }

    private void showNoInternet() {
        backupUnavailableBox.setVisibility(View.VISIBLE);
        backupUnavailableTitle.setText(R.string.connect_to_the_internet);
        backupUnavailableDescription.setText(R.string.backup_internet_connectivity_is_required);
    }

    private void showPlayServicesUnavailable() {
        backupUnavailableBox.setVisibility(View.VISIBLE);
        // Reuses the purchase-unavailable title as the header for a missing Play Services message.
        backupUnavailableTitle.setText(R.string.purchase_not_available_title);
        backupUnavailableDescription.setText(R.string.google_play_services_required);
    }

    private void showNoBackupsFound() {
        noBackupsFoundBox.setVisibility(View.VISIBLE);
    }

    private void confirmRestore(TimeSpan backup) {
        SyravoDialogBuilder builder = new SyravoDialogBuilder(this);
        builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
        builder.setIcon(R.drawable.dialog_icon_archive);
        builder.setTitleRes(R.string.restore_backup_dialog_header);
        builder.setContentRes(R.string.restore_backup_dialog_body);
        builder.negativeText(R.string.cancel);
        builder.positiveText(R.string.restore);
        // The positive button passes the backup to RestoreConfirmListener, which counts local
        // entries before any restore starts.
        builder.onPositive(new RestoreConfirmListener(this, backup));

        // Kept in a field so onPause can dismiss it.
        restoreConfirmDialog = builder.show();
    }

    final void askToFreeSpaceOrRestore(TimeSpan backup) {
        // StorageCheckListener may call this from a callback after the screen has begun closing;
        // in that case no dialog is shown and nothing is restored.
        if (!isFinishing()) {
            // The first callback restores anyway. The second does nothing, so cancelling leaves
            // the local data as it is.
            storageWarningDialog = DialogFactory.createRestoreBackupWithFewerEntriesDialog(
                    this, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            restoreBackup(backup);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Do nothing, cancel restore
                        }
                    }).show();
        }
    }

    @Override
    protected void onPlayServicesUnavailable() {
        showPlayServicesUnavailable();
    }

    @Override
    protected void onBackupFlowCancelled() {
        // A cancelled backup flow is shown to the user as the no-internet message.
        showNoInternet();
    }

    @Override
    protected void startBackupOperation() {
        loadBackups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bind calls, since they look up views in it.
        setContentView(R.layout.activity_restore_backup);

        // Setup Header
        new HeaderView2(this, R.string.restore_backup);

        // Bind views
        bindUnavailableViews();
        bindNoBackupsView();

        // The backups appear as a vertical list separated by gray dividers.
        backupsList = (RecyclerView) findViewById(R.id.backups_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        backupsList.setLayoutManager(layoutManager);

        // Divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_item_divider_gray));
        backupsList.addItemDecoration(dividerItemDecoration);

        // Do the initialization
        loadBackups();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both dialogs are dismissed and cleared on pause, so neither outlives the visible screen.
        // The next tap builds a new one.
        if (restoreConfirmDialog != null) {
            restoreConfirmDialog.dismiss();
            restoreConfirmDialog = null;
        }

        if (storageWarningDialog != null) {
            storageWarningDialog.dismiss();
            storageWarningDialog = null;
        }
    }
}
