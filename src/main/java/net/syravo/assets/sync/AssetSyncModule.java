/*
 * Runs asset synchronization as WorkManager unique work named "assets_sync". A request builds a
 * chain of a sync worker, optionally followed by an upload worker and then a download worker,
 * which replaces any chain already queued under that name. From startup the module observes that
 * name's work infos and turns each update into a new AssetSyncStatus, which it stores and
 * announces to listeners. Changes between the previous and new status trigger side effects:
 * clearing the entry cache, showing the empty state and checking pending assets. A request may
 * first reset the cloud and device states of all assets before enqueuing.
 */
package net.syravo.assets.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.backup.tasks.DownloadAssetsFromCloudWorker;
import net.syravo.backup.tasks.SyncAssetsWorker;
import net.syravo.backup.tasks.UploadAssetsToCloudWorker;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.asset.AssetSyncStatus;
import net.syravo.presenter.BackupView;
import net.syravo.presenter.ListenerHolder;
import net.syravo.presenter.PresenterLifecycle;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;

public class AssetSyncModule extends ListenerHolder implements AssetSyncApi {

    private Context context;

    /**
     * Starts at AssetSyncStatus.INSTANCE and is replaced on every work update. The previous value
     * is compared with the new one to detect transitions.
     */
    private AssetSyncStatus syncState;

    public AssetSyncModule(Context context) {
        this.context = context;
        this.syncState = AssetSyncStatus.INSTANCE;
    }

    @Override
    public YearlyReportDataContract getDataRepository() {
        return AssetSyncHelper.getDataRepository(this);
    }

    @Override
    public BackupView getSyncManager() {
        return AssetSyncHelper.getSyncManager(this);
    }

    @Override
    public void onStartup() {
        // Observation of the "assets_sync" work starts here, at startup.
        observeWorkInfo();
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

    @SuppressLint("EnqueueWork")
    @Override
    public void requestSync(AssetSyncRequest request) {
        // With reset flags set, enqueuing waits for the database update to finish, so the workers
        // start from the reset states.
        if (request.getResetFlags()) {
            resetAssetFlags(() -> scheduleSync(request));
        } else {
            enqueueSync(request);
        }
    }

    @Override
    public AssetSyncStatus getSyncState() {
        return syncState;
    }

    @Override
    public void cancelSync() {
        // Cancels every work request in the unique chain. The resulting status change arrives
        // through the observer.
        WorkManager.getInstance(context).cancelUniqueWork("assets_sync");
    }

    private void onWorkStatusChanged(List<WorkInfo> workInfoList) {
        // The old state is captured before it is replaced, so the transition checks below compare
        // old against new.
        AssetSyncStatus prevState = syncState;
        AssetSyncStatus updatedState = new AssetSyncStatus(workInfoList, getNetworkType());

        if (AssetSyncStatus.isDownloadStarted(prevState, updatedState)) {
            getDataRepository().clearEntryCache();
        }
        if (updatedState.getSignInRequired()) {
            getSyncManager().showEmptyState();
        }

        if (AssetSyncStatus.shouldCheckMissingAssets(prevState, updatedState)) {
            syncPendingAssets();
        }

        // The state is stored after the side effects but before notification, so listeners that
        // call getSyncState see the new value.
        syncState = updatedState;

        // Notify listeners
        notifyListeners();
    }

    private void resetAssetFlags(SimpleCallback callback) {
        getDataRepository().loadAllAssets(list -> {
            AppLogger.logDebug("Assets Sync Module - Flags reset for " + list.size() + " assets.");

            // Sets both states to 0 for every stored asset.
            List<Asset> assetsToSync = CollectionUtils2.mapNotNull(list, asset -> asset
                    .withCloudState(0)
                    .withDeviceState(0));
            getDataRepository().updateExistingAssets(assetsToSync, callback);
        });
    }

    private void enqueueSync(AssetSyncRequest request) {
        AppLogger.logDebug("---> Scheduling assets sync - " + request);
        WorkContinuation continuation = WorkManager.getInstance(context)
                .beginUniqueWork("assets_sync", ExistingWorkPolicy.REPLACE, createSyncWorker(request));

        // Upload work that the current state already shows is re-added, so the replacement does
        // not drop it. For example, a download-only request made while upload work is present
        // yields sync, then upload, then download.
        if (request.getShouldUpload() || syncState.getUploadWorkPresent()) {
            continuation = continuation.then(createUploadWorker());
        }
        // Download is always chained after upload, so it runs only once the upload step has
        // finished.
        if (request.getShouldDownload() || syncState.getDownloadWorkPresent()) {
            continuation = continuation.then(createDownloadWorker());
        }

        continuation.enqueue();
    }

    private void scheduleSync(AssetSyncRequest request) {
        enqueueSync(request);
    }

    private void syncPendingAssets() {
        getDataRepository().queryAssetsByStates(-1, -1, new ValueCallback<List<Asset>>() {
            @Override
            public void onValue(List<Asset> assetsPendingUpload) {
                // Only a non-empty query result is handed to the sync manager.
                if (!assetsPendingUpload.isEmpty()) {
                    getSyncManager().setPhotos(assetsPendingUpload);
                }
            }
        });
    }

    private void observeWorkInfo() {
        // observeForever has no lifecycle owner, so updates keep arriving until the observer is
        // removed. LiveData requires this call on the main thread.
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("assets_sync")
                .observeForever(list -> {
                    onWorkStatusChanged(list);
                });
    }

    private NetworkType getNetworkType() {
        // With cellular transfer enabled, any connection is allowed. Otherwise an unmetered
        // network is required.
        return AppPreferences.getValue(AppPreferences.isAssetsTransferOnCellularDataEnabled) ?
                NetworkType.CONNECTED :
                NetworkType.UNMETERED;
    }

    /*
        WORKERS
     */

    private OneTimeWorkRequest createSyncWorker(AssetSyncRequest request) {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(SyncAssetsWorker.class);

        // The sync worker needs only a connection and ignores the cellular preference. Only the
        // upload and download workers honor it.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        builder.setConstraints(constraints);
        // The user-triggered flag travels both as input data and as a tag. The check-missing flag
        // travels only as a tag.
        builder.setInputData(new Data.Builder()
                .putBoolean("IS_TRIGGERED_BY_USER", request.getTriggeredByUser())
                .build()
        );
        if (request.getTriggeredByUser()) {
            builder.addTag("TRIGGERED_BY_USER");
        }
        if (request.getCheckMissingAssetsAfterwards()) {
            builder.addTag("CHECK_MISSING_PHOTOS_AFTERWARDS");
        }
        return builder.build();
    }

    private OneTimeWorkRequest createUploadWorker() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(UploadAssetsToCloudWorker.class);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(getNetworkType())
                .build();
        builder.setConstraints(constraints);
        return builder.build();
    }

    private OneTimeWorkRequest createDownloadWorker() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(DownloadAssetsFromCloudWorker.class);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(getNetworkType())
                .build();
        builder.setConstraints(constraints);
        return builder.build();
    }
}
