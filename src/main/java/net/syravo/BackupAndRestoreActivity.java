/*
 * Drives a backup screen through a small set of BackupState values. onResume connects a Drive API
 * client, or shows NO_CONNECTIVITY when offline. onConnected either shows NORMAL, when a backup
 * was already loaded, or starts reading an older backup file. A failed connection shows
 * FATAL_ERROR or launches a resolution activity, and an OK result from it retries the connection.
 * showState maps a state onto the views, and lastBackup and isBackupLoaded are shared with the
 * listener classes and survive recreation through the saved bundle or launch extras.
 */
package net.syravo;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

import net.syravo.activities.base.BaseActivity;
import net.syravo.data.Backup;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.utils.DateUtils;
import net.syravo.util.NetworkHelper;
import net.syravo.managers.BackupListener;
import net.syravo.managers.BackupManager;
import net.syravo.managers.DataManager;

/**
 * Screen for creating and restoring backups. It also receives the API client callbacks handled by
 * the connection callbacks below.
 */
public class BackupAndRestoreActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * One listener instance serves every restore; onCreate hands it back to the backup manager
     * when a restore is already running, so a recreated activity still receives that restore's
     * callbacks.
     */
    private BackupListener backupListener = new BackupStateListener(this);

    /**
     * Built on the first resume that has connectivity and then reused, so it stays null while the
     * screen has only been resumed offline; onPause checks for that.
     */
    private GoogleApiClient apiClient;
    /**
     * Kept so onStop can dismiss the restore confirmation dialog rather than leave it attached to
     * a stopped activity.
     */
    private MaterialDialog progressDialog;

    private TextView lastBackupTimeText;
    private TextView noBackupText;
    private TextView fatalErrorText;
    private TextView noConnectivityText;
    private TextView restoreInProgressText;
    private ViewGroup backupButtonsBox;
    private View backupProgressBar;
    private View restoreBackupButton;
    private ScrollView scrollContainer;
    private View grayBackground;
    private View blueBackground;

    /**
     * Null means no backup is known, which hides the restore button and shows the no-backup text
     * in the NORMAL state.
     */
    Backup lastBackup = null;
    /**
     * Lets onConnected skip reading the old backup file when a backup was already loaded, for
     * example after a rotation restored this flag as true.
     */
    boolean isBackupLoaded = false;

    /**
     * Initialize header part of the activity.
     */
    private void setupHeaderListener() {
        findViewById(R.id.header_title).setOnClickListener(new BackupHeaderClickListener(this));
    }

    private void fadeIn(View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setAnimationListener(new FadeInAnimationListener(this, view));
        view.startAnimation(fadeIn);
    }

    /**
     * The four status views and the buttons box get a visibility on every call, so each call fully
     * replaces the previous state; for example LOADING shows only the progress bar, hides the
     * buttons box and picks the blue background.
     */
    void showState(BackupState newState) {
        // We overwrite state if restore is in progress
        if (DataManager.getInstance().getBackupManager().isRestoreInProgress()) {
            // Checking the manager here means any request made during a running restore, such as
            // the LOADING shown by onResume, still ends up showing restore progress.
            newState = BackupState.RESTORE_IN_PROGRESS;
        }

        fatalErrorText.setVisibility(newState == BackupState.FATAL_ERROR ? View.VISIBLE : View.INVISIBLE);
        noConnectivityText.setVisibility(newState == BackupState.NO_CONNECTIVITY ? View.VISIBLE : View.INVISIBLE);
        backupProgressBar.setVisibility(newState == BackupState.LOADING || newState == BackupState.RESTORE_IN_PROGRESS ? View.VISIBLE : View.INVISIBLE);
        // GONE rather than INVISIBLE, so this text takes no layout space in the other states.
        restoreInProgressText.setVisibility(newState == BackupState.RESTORE_IN_PROGRESS ? View.VISIBLE : View.GONE);

        boolean isLastBackupAvailable = lastBackup != null;

        if (newState == BackupState.NORMAL) {
            // Only NORMAL brings the buttons back; every other state hides them in the else
            // branch.
            fadeIn(backupButtonsBox);

            // The restore button and the no-backup text are mutually exclusive, both chosen by
            // whether lastBackup is set.
            restoreBackupButton.setVisibility(isLastBackupAvailable ? View.VISIBLE : View.GONE);
            noBackupText.setVisibility(isLastBackupAvailable ? View.GONE : View.VISIBLE);

            lastBackupTimeText.setVisibility(isLastBackupAvailable ? View.VISIBLE : View.GONE);
            if (isLastBackupAvailable) {
                // The backup's creation time is formatted and placed into the last_backup_time
                // string.
                String formattedTimestamp = DateUtils.formatDate(this, lastBackup.getCreatedDate().getTime(), true);
                lastBackupTimeText.setText(getString(R.string.last_backup_time, formattedTimestamp));
            }
        } else {
            backupButtonsBox.setVisibility(View.INVISIBLE);
        }

        updateBackground(newState, isLastBackupAvailable);
    }

    /**
     * Shows blue background while loading, restoring or when a backup exists, gray background otherwise.
     */
    private void updateBackground(BackupState state, boolean isLastBackupAvailable) {
        // NORMAL without a backup, NO_CONNECTIVITY and FATAL_ERROR all fall to gray; the scroll
        // container colour is switched together with the two background views.
        if (state == BackupState.LOADING || state == BackupState.RESTORE_IN_PROGRESS || (state == BackupState.NORMAL && isLastBackupAvailable)) {
            grayBackground.setVisibility(View.GONE);
            blueBackground.setVisibility(View.VISIBLE);

            scrollContainer.setBackgroundResource(R.color.backup_background_blue);
        } else {
            grayBackground.setVisibility(View.VISIBLE);
            blueBackground.setVisibility(View.GONE);

            scrollContainer.setBackgroundResource(R.color.backup_background_gray);
        }
    }

    private void setupBackupButton() {
        findViewById(R.id.btn_create_backup).setOnClickListener(new CreateBackupClickListener(this));
    }

    /**
     * Keys must match those written in onSaveInstanceState; missing keys yield null and false, the
     * same as a fresh start.
     */
    private void restoreState(Bundle savedInstanceState) {
        lastBackup = savedInstanceState.getParcelable("LAST_BACKUP");
        isBackupLoaded = savedInstanceState.getBoolean("IS_BACKUP_LOADED");
    }

    /**
     * The restore state is shown before the manager starts, and backupListener is registered
     * through this call.
     */
    void restoreFromFile(String driveFileId) {
        showState(BackupState.RESTORE_IN_PROGRESS);
        DataManager.getInstance().getBackupManager().restoreFromFile(driveFileId, backupListener);
    }

    private void setupRestoreButton() {
        restoreBackupButton = findViewById(R.id.btn_restore_backup);
        restoreBackupButton.setOnClickListener(new RestoreBackupClickListener(this));
    }

    final void loadLastBackup() {
        // The result goes to LastBackupLoadListener, which holds this activity and can update
        // lastBackup and isBackupLoaded.
        DataManager.getInstance().getBackupManager().fetchLastBackup(new LastBackupLoadListener(this));
    }

    /**
     * Reads the old backup file.
     */
    private void restoreOldBackupFile() {
        // Reads a fixed file name; OldBackupFileCallback receives the outcome with a reference to
        // this activity.
        DataManager.getInstance().getFileManager().readFile(
                "syravo_backup_file_old.json",
                this,
                new OldBackupFileCallback(this));
    }

    /**
     * Show dialog which asks user if he should actually restore his backup.
     */
    final void showRestoreDialog() {
        // With no backup there is nothing to restore, so no dialog opens; showState also hides the
        // restore button in that case.
        if (lastBackup != null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.restore_backup_dialog_header)
                    .content(R.string.restore_backup_dialog_body)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.restore)
                    .onPositive(new RestoreDialogListener(this))
                    .show();
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int errorCode) {
        Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connection suspended");
    }

    @Override
    public void onConnected(Bundle bundle) {
        // We already have a backup, so just use it.
        if (isBackupLoaded) {
            showState(BackupState.NORMAL);
        } else {
            // Backup not loaded yet, so read the old backup file.
            restoreOldBackupFile();
        }

        Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connection failed: " + result.toString());

        // Without a resolution a Play services error dialog is shown and the screen stays in
        // FATAL_ERROR; otherwise a resolution activity is started.
        if (!result.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
            showState(BackupState.FATAL_ERROR);
        } else {
            try {
                // Request code 1 must match the case handled in onActivityResult.
                result.startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException e) {
                Log.e("BACKUP_AND_RESTORE", "Exception while starting resolution activity", e);
                showState(BackupState.FATAL_ERROR);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("BACKUP_AND_RESTORE", "onActivityResult() - result code: " + String.valueOf(resultCode));

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: RESULT_OK reconnects, RESULT_CANCELED leaves the screen
        // unless a restore is running, and any other result leaves the current state as it is.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Retry connecting
                        apiClient.connect();
                        break;
                    case Activity.RESULT_CANCELED:
                        onBackPressed();
                        break;
                    default:
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // We can't leave the activity if restore is in progress.
        if (!DataManager.getInstance().getBackupManager().isRestoreInProgress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_backup_and_restore);

        // Saved state takes priority over launch extras; with neither, lastBackup stays null and
        // isBackupLoaded false.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        backupButtonsBox = (ViewGroup) findViewById(R.id.backup_buttons_box);
        backupProgressBar = findViewById(R.id.backup_progress_bar);
        fatalErrorText = (TextView) findViewById(R.id.fatal_error_text);
        noConnectivityText = (TextView) findViewById(R.id.no_connectivity_text);
        restoreInProgressText = (TextView) findViewById(R.id.restore_in_progress_text);

        scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        grayBackground = findViewById(R.id.gray_background);
        blueBackground = findViewById(R.id.blue_background);

        noBackupText = (TextView) findViewById(R.id.text_no_backup_available);
        lastBackupTimeText = (TextView) findViewById(R.id.text_last_backup_time);

        setupHeaderListener();
        setupBackupButton();
        // Assigns restoreBackupButton, which showState dereferences; the first showState call
        // comes from onResume, after this.
        setupRestoreButton();

        BackupManager backupManager = DataManager.getInstance().getBackupManager();
        // Outside a running restore the listener is registered by restoreFromFile instead.
        if (backupManager.isRestoreInProgress()) {
            backupManager.setListener(backupListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's reference to this activity; a restore that is still running is
        // picked up again by the next onCreate.
        DataManager.getInstance().getBackupManager().setListener(null);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pairs with connect in onResume, so every resume shows LOADING and reconnects.
        if (apiClient != null) {
            apiClient.disconnect();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreen(ScreenName.BACKUP_AND_RESTORE);

        // The client is built once and reused. Each resume shows LOADING and calls connect() again;
        // offline, nothing is built and NO_CONNECTIVITY is shown.
        if (NetworkHelper.isInternetConnected(this)) {
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(this)
                        .addScope(Drive.SCOPE_FILE)
                        .addApi(Drive.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }
            showState(BackupState.LOADING);
            apiClient.connect();
        } else {
            showState(BackupState.NO_CONNECTIVITY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys read back by restoreState.
        outState.putParcelable("LAST_BACKUP", lastBackup);
        outState.putBoolean("IS_BACKUP_LOADED", isBackupLoaded);
    }

    @Override
    protected void onStop() {
        // Cleared after dismissal so a later stop does not touch a closed dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onStop();
    }
}
