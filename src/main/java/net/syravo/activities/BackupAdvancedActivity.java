/*
 * Imports a backup from a chosen or received file and exports one to a shareable file. The actual
 * work is driven by the EntryEditorView module held in backupManager. UI actions call module
 * methods, and execute maps the module's numeric state (read through getPhotoCount) and its
 * payload (getEditorData) to progress dialogs, error messages, the restore confirmation or the
 * share sheet. onResume runs execute once and registers this screen through onStepFinished;
 * onPause unregisters it through onStepChanged. A main-looper handler delays progress messages,
 * and the resumed flag stops dialogs from being shown while the screen is paused.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ValueListener;
import net.syravo.data.exceptions.BackupFromNewerAppException;
import net.syravo.data.exceptions.MalformedBackupException;
import net.syravo.model.ExternalLink;
import net.syravo.backup.BackupMetadata;
import net.syravo.model2.Pair2;
import net.syravo.presenter.EntryEditorView;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingStep;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileUriHelper;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;
import net.syravo.util.AppLogger;
import net.syravo.views.common.SyravoDialogBuilder;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.custom.RectangleButton;

public class BackupAdvancedActivity extends PinProtectedActivity implements OnboardingStep {

    /**
     * Request codes that let onActivityResult tell the import file picker from the export share
     * intent.
     */
    private static final int FILE_TO_RESTORE_REQUEST_CODE = 999;
    private static final int FILE_TO_EXPORT_REQUEST_CODE = 1000;

    private MaterialDialog backupInfoDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog progressDialog;

    private EntryEditorView backupManager;
    /**
     * True only between onResume and onPause. showDialogIfResumed drops, rather than queues, any
     * dialog built outside that window.
     */
    boolean resumed = false;

    private Handler handler;

    private void onImportClicked(View v) {
        pickBackupFile();
    }

    private void onExportClicked(View v) {
        exportToFile();
    }

    private void onLearnMoreClicked(View v) {
        LinkOpener.openLink(this, ExternalLink.BACKUP_FILE_LEARN_MORE);
    }

    private void onImportConfirmed(MaterialDialog dialog, DialogAction which) {
        // Confirming the import warning calls onPhotoRetry to continue the restore.
        backupManager.onPhotoRetry();
    }

    private void onImportDismissed(MaterialDialog dialog, DialogAction which) {
        resetIntentData();
    }

    private void showMessage(int message) {
        // This is the delayed path of showProgressMessage.
        progressDialog.setContent(getString(message));
        progressDialog.show();
    }

    private void exportToFile() {
        // The export itself runs in the module; its progress and result come back as states 7 to 9
        // in execute.
        backupManager.onPhotoCleared();
        AppLogger.logInfo("backup_export_to_file_clicked");
    }

    private void pickBackupFile() {
        Intent intent = new Intent(android.content.Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(intent, FILE_TO_RESTORE_REQUEST_CODE);
        AppLogger.logInfo("backup_import_from_file_clicked");
    }

    private void handleBackupUri(Uri uri, boolean readFromFileChooser) {
        // A null uri, as when the screen is opened without data, is ignored. The log event records
        // whether the uri came from the picker or from an incoming intent.
        if (uri != null) {
            AppLogger.logInfo(readFromFileChooser ?
                    "backup_import_from_file_chooser_selected" :
                    "backup_import_from_file_intent_selected"
            );
            backupManager.onPhotoPicked(uri);
        }
    }

    @SuppressLint("SetTextI18n")
    private void subscribeExportSize() {
        Modules.getModule(AssetRepository.class)
                .getAssetsSize(size -> updateExportButton((long) size));
    }

    @SuppressLint("SetTextI18n")
    private void updateExportButton(long bytesSize) {
        View importItem = findViewById(R.id.btn_export);

        TextView importTitle = importItem.findViewById(R.id.text);
        // A positive size is appended in parentheses after the export label; zero shows the bare
        // label.
        if (bytesSize > 0) {
            importTitle.setText(getString(R.string.export) + " (" + FileUtils.formatFileSize(bytesSize) + ")");
        } else {
            importTitle.setText(getString(R.string.export));
        }
    }

    private void resetIntentData() {
        // Clears the uri from this activity's intent and calls onPhotoRemoved on the module, so
        // later reads of getIntent() see no backup file.
        getIntent().setData(null);
        backupManager.onPhotoRemoved();
    }

    @Override
    protected Intent getOriginalIntent() {
        Intent result = getIntent();

        // The returned intent is this activity's own intent with its data removed, so it carries
        // no backup uri.
        result.setData(null);

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Only a successful pick is handled; a cancelled pick does nothing. An OK result with no
        // data is routed to the error dialog.
        if (FILE_TO_RESTORE_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                handleBackupUri(uri, true);
            } else {
                handleBackupError(new Exception("ResultData is null!"));
            }
        } else if (FILE_TO_EXPORT_REQUEST_CODE == requestCode) {
            resetIntentData();
        }
    }

    private void showImportDialog() {
        // Confirming continues the restore; dismissing resets the intent data and the module.
        confirmDialog = DialogFactory.createRestoreBackupWithFewerEntriesDialog(this, (dialog, which) ->
                        onImportConfirmed(dialog, which),
                (dialog, which) -> onImportDismissed(dialog, which))
                .build();

        showDialogIfResumed(confirmDialog);
    }

    private void showBuilderDialog(MaterialDialog.Builder builder) {
        showDialogIfResumed(
                builder.build()
        );
    }

    private void showDialogIfResumed(MaterialDialog dialog) {
        // While paused, the dialog is built but never shown.
        if (resumed) {
            dialog.show();
        }
    }

    private void showProgressMessage(int message, int showAfter) {
        // Pending delayed messages are removed so that only the latest message is shown.
        handler.removeCallbacksAndMessages(null);
        // A positive delay lets short operations finish unseen. Example: state 1 schedules
        // "loading" after 200 ms; if state 3 arrives first, hideProgress removes the post and
        // nothing flashes.
        if (showAfter > 0) {
            handler.postDelayed(() -> {
                showMessage(message);
            }, showAfter);
        } else {
            progressDialog.setContent(getString(message));
            progressDialog.show();
        }
    }

    private void showBackupInfo(BackupMetadata metadata) {
        // This dialog is shown immediately, without the resumed check.
        backupInfoDialog = DialogFactory.createRestoreBackupDialog(this, new SyravoDialogBuilder.CustomViewListener() {
            @Override
            public void onViewCreated(View customView) {
                TextView info1 = customView.findViewById(R.id.backup_info_1);
                info1.setText(DateUtils2.formatDateTime(metadata.getCreatedAt()));

                TextView info2 = customView.findViewById(R.id.backup_info_2);
                info2.setText(customView.getContext().getString(
                        R.string.entries_with_count,
                        String.valueOf(metadata.getNumberOfEntries()))
                );
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                //Ask for confirmation first if the backup has fewer entries than the current data
                Modules.getInstance().getEntryModule().countEntries(new ValueListener<Integer>() {
                    @Override
                    public void onValue(Integer oldEntriesNumber) {
                        // A restore that would reduce the number of entries needs extra
                        // confirmation. Example: 120 current entries against a backup holding 100
                        // shows the warning; 100 against 100 restores directly.
                        if (oldEntriesNumber > metadata.getNumberOfEntries()) {
                            showImportDialog();
                        } else {
                            backupManager.onPhotoRetry();
                        }
                    }
                });
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Declining the restore resets the intent data and the module.
                resetIntentData();
            }
        }).show();
    }

    private void handleBackupError(Exception e) {
        // The reset happens before the message is chosen, so every error leaves the module and
        // intent cleared.
        resetIntentData();

        // Each known exception type gets its own logged event and message; a FileNotFoundException
        // is reported as missing permissions.
        if (e instanceof MalformedBackupException) {
            AppLogger.logInfo("backup_file_error_malformed");
            showBuilderDialog(
                    DialogFactory.createMessageDialog(this,
                            R.string.restore_error,
                            getString(R.string.error_backup_file_corrupted)
                    )
            );
        } else if (e instanceof BackupFromNewerAppException) {
            AppLogger.logInfo("backup_file_error_newer_version");
            showBuilderDialog(
                    DialogFactory.createMessageDialog(this,
                            R.string.restore_error,
                            getString(R.string.backup_error_backup_is_from_newer_app_body)
                    )
            );
        } else if (e instanceof FileNotFoundException) {
            AppLogger.logInfo("backup_file_error_not_found");
            showBuilderDialog(
                    DialogFactory.createMessageDialog(this,
                            R.string.restore_error,
                            getString(R.string.error_backup_file_missing_permissions)
                    )
            );
        } else {
            AppLogger.logInfo("backup_file_error_other");
            showBuilderDialog(
                    DialogFactory.createMessageDialog(this,
                            R.string.restore_error,
                            getString(R.string.unknown_issues_try_again_later)
                    )
            );
        }
    }

    private void hideProgress() {
        // Removing pending posts also stops a delayed progress message from appearing after the
        // dialog is dismissed.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void execute() {
        int state = backupManager.getPhotoCount();

        // States: 0 idle, 1-3 reading backup metadata, 4-6 restore, 7-9 export
        try {
            if (0 == state) {
                hideProgress();
            } else if (1 == state) {
                showProgressMessage(R.string.loading, 200);
            } else if (2 == state) {
                // In states 2, 5 and 8, getEditorData holds the failure exception.
                Exception ex = (Exception) backupManager.getEditorData();
                handleBackupError(ex);
            } else if (3 == state) {
                hideProgress();

                // In state 3 the payload is a Pair2 whose second element is the backup metadata.
                Pair2 uriWithMetadata = (Pair2) backupManager.getEditorData();
                showBackupInfo((BackupMetadata) uriWithMetadata.second);
            } else if (4 == state) {
                showProgressMessage(R.string.restore_in_progress, 0);
            } else if (5 == state) {
                Exception ex = (Exception) backupManager.getEditorData();
                handleBackupError(ex);
            } else if (6 == state) {
                Toast.makeText(this, R.string.backup_restore_success_toast, Toast.LENGTH_LONG).show();
                // In state 6 the payload is an Integer count; the missing-photos dialog appears
                // only when it is non-null and above zero.
                Integer plainAssetCount = (Integer) backupManager.getEditorData();
                if (plainAssetCount != null && plainAssetCount > 0) {
                    DialogFactory.createMissingPhotosDialog(this, plainAssetCount).show();
                }
                resetIntentData();
            } else if (7 == state) {
                showProgressMessage(R.string.backup_in_progress, 0);
            } else if (8 == state) {
                Exception ex = (Exception) backupManager.getEditorData();
                handleBackupError(ex);
            } else if (9 == state) {

                //Open intent for user to pick where the file should go
                File outputFile = (File) backupManager.getEditorData();
                Uri backupUri = FileUriHelper.getFileUri(this, outputFile);

                LinkOpener.shareFile(
                        this,
                        FILE_TO_EXPORT_REQUEST_CODE, //We don't expect any data back
                        null,
                        null,
                        "",
                        backupUri,
                        "application/syravo"
                );

                AppLogger.logInfo("backup_export_to_file_shared");

                hideProgress();
            } else {
                Exception e = new RuntimeException("Unknown state detected. Should not happen!");
                handleBackupError(e);
            }
        } catch (Exception e) {
            Exception ex = new RuntimeException("Error while parsing backup file module state!");
            handleBackupError(ex);
        }
    }

    private void initImportExportButtons() {
        //Import
        View importItem = findViewById(R.id.btn_import);
        // The import button is made visible and given its label in code; the export button only
        // gets its click handler.
        importItem.setVisibility(View.VISIBLE);
        RectangleButton importButton = (RectangleButton) importItem;
        importButton.setText(R.string.import_word);
        importButton.setOnClickListener(v -> onImportClicked(v));

        //Export
        View exportItem = findViewById(R.id.btn_export);
        exportItem.setOnClickListener(v -> onExportClicked(v));
    }

    private void initLearnMore() {
        TextView learnMore = findViewById(R.id.text_learn_more);
        ColorHelper.tintViewForTheme(learnMore);
        learnMore.setOnClickListener(v -> onLearnMoreClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_backup_advanced_options);

        new HeaderView2(this, R.string.advanced_options);

        // The module, buttons and progress dialog with its handler must exist before
        // handleBackupUri and any later execute call use them.
        initBackupManager();
        initImportExportButtons();
        initProgressDialog();
        initLearnMore();

        //The screen may be opened with a backup file in the intent
        Intent intent = getIntent();
        // The screen can be opened with a backup file as the intent data, which goes down the same
        // path as a picked file.
        handleBackupUri(intent.getData(), false);

        // Calls pauseFor on the settings module with 90 seconds converted to milliseconds (90000).
        Modules.getInstance().getSettingsModule().pauseFor(
                TimeUnit.SECONDS.toMillis(90)
        );
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // A new file delivered to an already running instance takes the same path as one in the
        // original intent.
        handleBackupUri(newIntent.getData(), false);
    }

    @Override
    protected void onPause() {
        // Pending posts are removed before resumed is cleared, so no delayed progress dialog shows
        // while paused.
        handler.removeCallbacksAndMessages(null);
        backupManager.onStepChanged(this);
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed is set before execute runs so that any dialog the current state needs can be
        // shown.
        resumed = true;
        execute();
        backupManager.onStepFinished(this);
        subscribeExportSize();
        updateExportButton(0);
    }

    @Override
    protected void onStop() {
        hideProgress();

        // Open dialogs are dismissed when the screen stops so they do not outlive it.
        if (backupInfoDialog != null && backupInfoDialog.isShowing()) {
            backupInfoDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When nothing sits below this screen in its task, back opens OverviewActivity rather than
        // leaving the app.
        if (this.isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    private void initBackupManager() {
        backupManager = Modules.getModule(EntryEditorView.class);
    }

    private void initProgressDialog() {
        handler = new Handler(Looper.getMainLooper());
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(this);
        // The progress dialog is indeterminate and ignores touches outside it.
        builder.progress(true, 0);
        builder.canceledOnTouchOutside(false);
        progressDialog = builder.build();
    }
}
