/*
 * Runs the app's photo workers through WorkManager, using the app's own sign-in provider and Drive
 * client. Each step is checked by reading the assets' cloud and device states from the app's data
 * module. The steps depend on order. The default moods come first, and the account is signed in
 * before any worker needs Drive. The upload must leave a cloud copy before the download and sync
 * steps. The local asset table is emptied before the backup. run enqueues one worker and polls its
 * WorkInfo until it has finished.
 */
package net.syravo.backup;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.android.gms.auth.api.signin.StandInSignInActivity;
import com.google.api.services.drive.Drive;
import net.syravo.AppPreferences;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.asset.AssetType;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.backup.tasks.DownloadAssetsFromCloudWorker;
import net.syravo.backup.tasks.SyncAssetsWorker;
import net.syravo.backup.tasks.UploadAssetsToCloudWorker;
import net.syravo.callback.ResultCallback;
import net.syravo.cloud.drive.DriveBackupApi;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.database.EntriesDatabase;
import net.syravo.g.errors.FailureReason;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DriveFolderUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.Collections;

/**
 * The photo workers run by WorkManager against the local Drive server: upload, download after the
 * photo is lost on the device, the cloud check; then a backup past the clean-up count removes the
 * cloud photo that no backup refers to.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetSyncWorkersTest {
    /**
     * Set at the start of the test and used by run to reach WorkManager, so run cannot be called
     * before it is set.
     */
    private Application app;

    @Test
    public void workersMovePhotosAndCleanUpRemovesUnusedOnes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Modules.getInstance().getSyncStateModule().initDefaultEntries();
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 100);
        // A photo sync the app starts: its state tells that it is under way, and no more once it is cancelled.
        AssetSyncApi sync = Modules.getModule(AssetSyncApi.class);
        // A user-started upload sync; its state is polled until it reports being in progress with
        // a non-zero status.
        sync.requestSync(new AssetSyncRequest.Builder().shouldUpload().triggeredByUser().build());
        settle(() -> sync.getSyncState().getInProgress(), 100);
        assertTrue(sync.getSyncState().getInProgress());
        assertNotEquals(0, sync.getSyncState().getSyncStatus());
        // Cancelling must clear the in-progress flag and bring the status back to 0.
        sync.cancelSync();
        settle(() -> !sync.getSyncState().getInProgress(), 100);
        assertFalse(sync.getSyncState().getInProgress());
        assertEquals(0, sync.getSyncState().getSyncStatus());
        // The person signs in to Drive, as the backup screen has them do.
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        SignInProvider signIn = Modules.getModule(SignInProvider.class);
        // The sign-in screen is built from the intent the provider hands out; clicking item 0 of
        // its dialog picks the single account added above.
        Activity picker = Robolectric.buildActivity(StandInSignInActivity.class, signIn.getSignInIntent()).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(() -> picker.isFinishing(), 20);
        // A photo on the device, not yet in the cloud.
        YearlyReportDataContract data = Modules.getModule(YearlyReportDataContract.class);
        boolean[] done = {false};
        data.insertAssets(Collections.singletonList(new Asset(AssetType.PHOTO, "photo1", OffsetDateTime.now(), null, -1, 1)), () -> done[0] = true);
        settle(() -> done[0], 100);
        // The inserted photo is found among the assets with cloud state -1, and the upload then
        // moves it to state 1.
        Asset photo = data.getAssetsByCloudState(-1).get(0);
        File file = Modules.getModule(AssetRepository.class).getAssetFile(photo);
        // The asset's file is written by hand, so the upload has bytes to send and the download
        // has known content to compare against.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "pixels".getBytes(StandardCharsets.UTF_8));

        assertEquals(WorkInfo.State.SUCCEEDED, run(UploadAssetsToCloudWorker.class).getState());
        assertEquals(1, data.getAssetsByCloudState(1).size());

        // The photo is lost on the device: the download worker brings it back.
        file.delete();
        // After the file is deleted, the stored asset gets device state -1, which is what leads
        // the download worker to fetch it again.
        data.updateAssetsSilently(Collections.singletonList(data.getAssetsByCloudState(1).get(0).withDeviceState(-1)));
        WorkInfo download = run(DownloadAssetsFromCloudWorker.class);
        assertEquals(WorkInfo.State.SUCCEEDED, download.getState());
        // The worker reports its count in its output data; 0 is the fallback when the key is
        // missing, and that would fail the check.
        assertEquals(1, download.getOutputData().getInt("NUMBER_OF_DOWNLOADED_ASSETS", 0));
        assertEquals("pixels", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // With its cloud state unknown, the sync worker finds the photo in the cloud.
        data.updateAssetsSilently(Collections.singletonList(data.getAssetsByCloudState(1).get(0).withCloudState(0)));
        // Cloud state 0 replaces the known 1, and the sync worker must set it back to 1 by finding
        // the file in Drive.
        assertEquals(WorkInfo.State.SUCCEEDED, run(SyncAssetsWorker.class).getState());
        assertEquals(1, data.getAssetsByCloudState(1).size());

        // The photo leaves the diary; the 20th backup since the last clean-up removes it from the cloud.
        EntriesDatabase.getInstance(app).getWritableDatabase().delete("table_assets", null, null);
        // 19 uploads are counted already, so the backup below is the 20th, and the counter must
        // drop to 0 once it has cleaned up.
        AppPreferences.putValue(AppPreferences.UPLOADED_BACKUPS_SINCE_LAST_CLEANUP, 19);
        Drive drive = drive(signIn);
        String query = "appProperties has { key='app_file_type' and value='asset' }";
        // Before the clean-up, the one uploaded photo is the only app-data file tagged as an
        // asset.
        assertEquals(1, DriveFolderUtil.queryAppDataFiles(drive, query).size());
        // 100 more unused photos in a folder: the clean-up reads the list past its first page of 100.
        String folder = drive.files().create(new com.google.api.services.drive.model.File().setName("old")
                .setMimeType("application/vnd.google-apps.folder").setParents(Collections.singletonList("appDataFolder"))).execute().getId();
        // The 100 extra files go into a subfolder of the app data folder with the same asset tag.
        // Together with the uploaded photo, that makes 101 tagged files, one more than a first
        // page of 100.
        for (int i = 0; i < 100; i++) {
            drive.files().create(new com.google.api.services.drive.model.File().setName("old" + i)
                    .setParents(Collections.singletonList(folder))
                    .setAppProperties(Collections.singletonMap("app_file_type", "asset"))).execute();
        }
        DriveBackupStorage storage = Modules.getInstance().getSearchModule();
        boolean[] uploaded = {false};
        // downloadBackup hands a BackupFile to its callback, which passes it to the storage
        // module's upload together with the Drive client and the storage's backup file; either
        // error callback throws AssertionError.
        storage.downloadBackup(new DriveBackupStorage.DownloadCallback() {
            @Override
            public void onSuccess(BackupFile backup) {
                Modules.getInstance().getStorageModule().uploadBackup(backup, drive, new DriveBackupApi.BackupUploadCallback() {
                    @Override
                    public void onSuccess(BackupFile uploadedBackup) {
                        uploaded[0] = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                }, storage.getBackupFile());
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        }, false);
        // Waits for the upload callback and for the clean-up counter to be reset to 0.
        settle(() -> uploaded[0] && (int) AppPreferences.getValue(AppPreferences.UPLOADED_BACKUPS_SINCE_LAST_CLEANUP) == 0, 200);
        // A query error counts as not yet empty, so polling carries on.
        settle(() -> {
            try {
                return DriveFolderUtil.queryAppDataFiles(drive, query).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 100);
        assertEquals(0, DriveFolderUtil.queryAppDataFiles(drive, query).size());
    }

    /** Enqueues the worker as the app does and waits until WorkManager has finished it. */
    private WorkInfo run(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo[] info = {null};
        settle(() -> {
            try {
                info[0] = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
                // isFinished is true for succeeded, failed and cancelled work alike, so each
                // caller checks the state itself.
                return info[0].getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        }, 200);
        return info[0];
    }

    private static Drive drive(SignInProvider signIn) throws InterruptedException {
        Drive[] drive = {null};
        // The provider's callback hands over the Drive client; the account was signed in earlier
        // in the test.
        signIn.signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
            @Override
            public void onSuccess(Drive client) {
                drive[0] = client;
            }

            @Override
            public void onError(FailureReason reason) {
                throw new AssertionError(reason);
            }
        });
        settle(() -> drive[0] != null, 100);
        return drive[0];
    }
}
