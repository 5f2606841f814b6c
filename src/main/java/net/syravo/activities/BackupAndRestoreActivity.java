/*
 * Screen that backs up app data to Google Drive and restores it from there. Each onResume connects
 * a Drive client if the device is online, and onConnected then either shows the buttons or
 * downloads the stored backup file. Connection problems that have a resolution start an activity
 * with request code 1, whose result comes back through onActivityResult. Every visible change goes
 * through updateState, which switches to the restore-in-progress state whenever the restore
 * service reports a running restore. lastBackup and backupLoaded are kept in the saved instance
 * state, so a recreated screen can skip the download.
 */
package net.syravo.activities;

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

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.data.Backup;
import net.syravo.data.BackupFile;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.managers.DriveOperationListener;
import net.syravo.managers.ManagerProvider;
import net.syravo.managers.RestoreService;
import net.syravo.util.DateUtils2;
import net.syravo.util.NetworkHelper;

import org.json.JSONObject;

public class BackupAndRestoreActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	private GoogleApiClient apiClient;

	/* LAYOUT ELEMENTS */
	private ViewGroup buttonsBox;
	private View progressBar;
	private TextView fatalErrorText;
	private TextView noConnectivityText;
	private TextView restoreInProgressText, noBackupText, lastBackupText;
	private ScrollView scrollContainer;
	private View grayBackground;
	private View blueBackground;
	private View restoreButton;

	/* OPERATION LISTENER */
	private DriveOperationListener operationListener = new RestoreOperationListener(this);

	/* STATE */
	Backup lastBackup = null;
	/**
	 * Read in onConnected: when true the download is skipped and the buttons appear at once. It is
	 * saved and restored together with lastBackup.
	 */
	boolean backupLoaded = false;

	/* DIALOGS */
	private MaterialDialog restoreDialog;
	private MaterialDialog overrideDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_backup_and_restore);

		/* PREPARE DATA */
		if (savedInstanceState != null) {
			// Saved state wins over intent extras; both are read with the same keys by
			// restoreState.
			restoreState(savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			restoreState(getIntent().getExtras());
		}

		/* UI ELEMENTS */
		buttonsBox = (ViewGroup) findViewById(R.id.backup_buttons_box);
		progressBar = findViewById(R.id.backup_progress_bar);
		fatalErrorText = (TextView) findViewById(R.id.fatal_error_text);
		noConnectivityText = (TextView) findViewById(R.id.no_connectivity_text);
		restoreInProgressText = (TextView) findViewById(R.id.restore_in_progress_text);
		scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
		grayBackground = findViewById(R.id.gray_background);
		blueBackground = findViewById(R.id.blue_background);
		noBackupText = (TextView) findViewById(R.id.text_no_backup_available);
		lastBackupText = (TextView) findViewById(R.id.text_last_backup_time);

		setupHeaderListener();

		setupCreateBackupButton();
		setupRestoreButton();

		/* RESTORE SERVICE */
		RestoreService restoreService = ManagerProvider.getInstance().getRestoreService();

		// A restore started by an earlier instance may still be running, so this instance
		// re-registers its listener to receive its results.
		if (restoreService.isRestoreInProgress()) {
			// reattach listener to the running restore
			restoreService.setOperationListener(operationListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Analytics.trackScreen(ScreenName.BACKUP_AND_RESTORE);

		// When offline the client is never built or connected, which is why onPause checks it for
		// null.
		if (NetworkHelper.isInternetConnected(this)) {
			/* DRIVE API */
			if (apiClient == null) {
				apiClient = new GoogleApiClient.Builder(this).addApi(Drive.API)
						.addScope(Drive.SCOPE_FILE).addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this).build();
			}

			// LOADING is shown before connecting so the progress bar stays up until onConnected or
			// onConnectionFailed changes the state.
			updateState(BackupState.LOADING);
			apiClient.connect();
		} else {
			updateState(BackupState.NO_CONNECTIVITY);
		}
	}

	private void fadeInView(final View view) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		animation.setAnimationListener(new FadeAnimationListener(this, view));
		view.startAnimation(animation);
	}

	@Override
	protected void onPause() {
		// apiClient is still null if the device was offline on every resume so far.
		if (apiClient != null) {
			apiClient.disconnect();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Open dialogs are dismissed in onStop and their references dropped, so a later call
		// builds a fresh dialog.
		if (restoreDialog != null && restoreDialog.isShowing()) {
			restoreDialog.dismiss();
			restoreDialog = null;
		}
		if (overrideDialog != null && overrideDialog.isShowing()) {
			overrideDialog.dismiss();
			overrideDialog = null;
		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Detaches the listener so the restore service no longer calls into this destroyed
		// activity.
		ManagerProvider.getInstance().getRestoreService().setOperationListener(null);
		super.onDestroy();
	}

	/* HEADER */
	private void setupHeaderListener() {
		findViewById(R.id.header_title).setOnClickListener(new HeaderClickListener(this));
	}

	/* NAVIGATION */
	@Override
	public void onBackPressed() {
		// Back is ignored while a restore runs, which also covers the cancelled-resolution path in
		// onActivityResult.
		if (!ManagerProvider.getInstance().getRestoreService().isRestoreInProgress()) {
			super.onBackPressed();
		}
	}

	/* CREATE BACKUP */
	private void setupCreateBackupButton() {
		findViewById(R.id.btn_create_backup).setOnClickListener(new CreateBackupClickListener(this));
	}

	/* RESTORE BACKUP */
	private void setupRestoreButton() {
		restoreButton = findViewById(R.id.btn_restore_backup);
		restoreButton.setOnClickListener(new RestoreClickListener(this));
	}

	final void fetchBackupStatus() {
		RestoreService backupService = ManagerProvider.getInstance().getRestoreService();
		backupService.fetchBackupData(new BackupFetchCallback(this));
	}

	/**
	 * Does new backup has same or higher JSON length than the old one?
	 */
	boolean isBackupNotSmaller(JSONObject json) {
		// Compares only string lengths: a new JSON of 1200 characters against a stored content of
		// 1500 gives false. With no previous backup the result is true.
		return lastBackup == null || (json.toString().length() >= lastBackup.getContent().length());
	}

	/**
	 * Write JSON to file and upload file to Google Drive server
	 */
	final void uploadBackup(JSONObject json) {
		// The file name is fixed and matches the one downloadBackupFile asks for, so each upload
		// is the file later read back.
		BackupFile file = new BackupFile("syravo_backup_file_old.json", "application/json", json.toString());
		ManagerProvider.getInstance().getDriveService().uploadFile(file, this, new BackupUploadCallback(this, json));
	}

	/**
	 * This shows warning for user that new backup is smaller than the old one
	 */
	public void showOverrideDialog(final JSONObject json) {
		// Kept in a field so onStop can dismiss it.
		overrideDialog = new MaterialDialog.Builder(this).title(R.string.override_with_smaller_backup_dialog_header)
				.content(R.string.override_with_smaller_backup_dialog_body)
				.positiveText(R.string.backup)
				.onPositive(new OverrideDialogPositiveListener(this, json))
				.negativeText(R.string.cancel)
				.onNegative(new OverrideDialogNegativeListener(this))
				.cancelListener(new OverrideDialogCancelListener(this))
				.show();
	}

	/* RESTORE BACKUP */

	/**
	 * Download old backup file
	 */
	private void downloadBackupFile() {
		ManagerProvider.getInstance().getDriveService().downloadFile("syravo_backup_file_old.json", this, new OldBackupDownloadCallback(this));
	}

	/**
	 * Ask the user to confirm restoring the backup
	 */
	final void showRestoreDialog() {
		// Nothing is shown when no backup has been loaded.
		if (lastBackup != null) {
			restoreDialog = new MaterialDialog.Builder(this)
					.title(R.string.restore_backup_dialog_header)
					.content(R.string.restore_backup_dialog_body)
					.neutralText(R.string.cancel)
					.negativeText(R.string.restore)
					.onNegative(new OldBackupRestoreConfirmListener(this))
					.show();
		}
	}

	/**
	 * Restore backup with the given id
	 */
	void restoreBackup(String id) {
		// The state is switched before the restore starts; from then on updateState keeps it in
		// RESTORE_IN_PROGRESS while the service reports a running restore.
		updateState(BackupState.RESTORE_IN_PROGRESS);
		ManagerProvider.getInstance().getRestoreService().restore(id, operationListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("BACKUP_AND_RESTORE", "onActivityResult() - result code: " + String.valueOf(resultCode));

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 1 matches startResolutionForResult in onConnectionFailed. RESULT_OK
			// retries the connection, RESULT_CANCELED leaves the screen, and other result codes
			// are ignored.
			case 1:
				switch (resultCode) {
					case RESULT_OK:
						apiClient.connect();
						break;
					case RESULT_CANCELED:
						onBackPressed();
						break;
				}
				break;
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		// When the backup is already known from saved state, only the UI is refreshed and no
		// download is made.
		if (backupLoaded)
			updateState(BackupState.NORMAL);
		else
			downloadBackupFile();

		Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connected");
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connection suspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i("BACKUP_AND_RESTORE", "GoogleApiClient connection failed: " + result.toString());

		// Without a resolution, the Play services error dialog is shown and the screen stays in
		// FATAL_ERROR.
		if (!result.hasResolution()) {
			GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
			updateState(BackupState.FATAL_ERROR);
		} else {
			try {
				// Starts the resolution flow; its result returns to onActivityResult with request
				// code 1.
				result.startResolutionForResult(this, 1);
			} catch (IntentSender.SendIntentException e) {
				Log.e("BACKUP_AND_RESTORE", "Exception while starting resolution activity", e);
				updateState(BackupState.FATAL_ERROR);
			}
		}
	}

	/* HELPERS */

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Switch state of activity
	 */
	void updateState(BackupState newState) {
		// detect backup service state
		if (ManagerProvider.getInstance().getRestoreService().isRestoreInProgress()) {
			// A running restore overrides whatever state the caller asked for.
			newState = BackupState.RESTORE_IN_PROGRESS;
		}

		// show/hide error messages
		fatalErrorText.setVisibility(newState == BackupState.FATAL_ERROR ? View.VISIBLE : View.INVISIBLE);
		noConnectivityText.setVisibility(newState == BackupState.NO_CONNECTIVITY ? View.VISIBLE : View.INVISIBLE);

		// loading or restoring?
		progressBar.setVisibility((newState == BackupState.LOADING || newState == BackupState.RESTORE_IN_PROGRESS) ? View.VISIBLE : View.INVISIBLE);

		// restore-in-progress state?
		restoreInProgressText.setVisibility(newState == BackupState.RESTORE_IN_PROGRESS ? View.VISIBLE : View.GONE);

		// Availability depends only on lastBackup, not on backupLoaded.
		boolean isBackupAvailable = lastBackup != null;

		// normal state: show buttons
		if (newState == BackupState.NORMAL) {
			// The buttons fade in each time NORMAL is applied; in every other state they are
			// hidden at once.
			fadeInView(buttonsBox);

			restoreButton.setVisibility(isBackupAvailable ? View.VISIBLE : View.GONE);

			noBackupText.setVisibility(isBackupAvailable ? View.GONE : View.VISIBLE);
			lastBackupText.setVisibility(isBackupAvailable ? View.VISIBLE : View.GONE);
			if (isBackupAvailable) {
				// The last backup date is formatted through DateUtils2 and inserted into a string
				// resource.
				String lastBackupDate = DateUtils2.formatDate(this, lastBackup.getDate().getTime(), true);
				lastBackupText.setText(getString(R.string.last_backup_time, lastBackupDate));
			}
		} else {
			buttonsBox.setVisibility(View.INVISIBLE);
		}

		applyBackground(newState, isBackupAvailable);
	}

	private void applyBackground(final BackupState newState, final boolean isBackupAvailable) {
		// CHANGE BACKGROUND
		if (newState == BackupState.LOADING
				|| newState == BackupState.RESTORE_IN_PROGRESS
				|| (newState == BackupState.NORMAL && isBackupAvailable)) {
			grayBackground.setVisibility(View.GONE);
			blueBackground.setVisibility(View.VISIBLE);
			scrollContainer.setBackgroundResource(R.color.backup_background_blue);
		} else {
			grayBackground.setVisibility(View.VISIBLE);
			blueBackground.setVisibility(View.GONE);
			scrollContainer.setBackgroundResource(R.color.backup_background_gray);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the ones read in restoreState.
		outState.putParcelable("LAST_BACKUP", lastBackup);
		outState.putBoolean("IS_BACKUP_LOADED", backupLoaded);
	}

	private void restoreState(Bundle restoreState) {
		// For a bundle without these keys the backup is null and the flag false, so the download
		// runs again after connecting.
		lastBackup = (Backup) restoreState.getParcelable("LAST_BACKUP");
		backupLoaded = restoreState.getBoolean("IS_BACKUP_LOADED");
	}

}
