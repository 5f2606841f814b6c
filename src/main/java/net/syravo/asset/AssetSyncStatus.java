/*
 * Turns a list of WorkManager WorkInfo records for the asset sync, upload and download workers,
 * plus a network type, into one status snapshot for the UI. The constructor runs a series of
 * update methods. Each one reads the work list on its own and fills its own fields, and then
 * inProgress is set from WorkStateUtil. getStatusMessage maps the snapshot to a text and tip pair.
 * The static methods compare two consecutive snapshots to detect transitions, with INSTANCE, built
 * with all defaults, standing for the state before any snapshot exists.
 */
package net.syravo.asset;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import java.util.List;

import net.syravo.R;
import net.syravo.backup.tasks.DownloadAssetsFromCloudWorker;
import net.syravo.backup.tasks.SyncAssetsWorker;
import net.syravo.backup.tasks.UploadAssetsToCloudWorker;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.WorkStateUtil;

public class AssetSyncStatus {

    /**
     * Has status 0 and every flag false. Because equals is not overridden, INSTANCE.equals checks
     * identity, so the transition helpers treat only this exact object as the absent previous
     * state.
     */
    public static final AssetSyncStatus INSTANCE = new AssetSyncStatus();

    // 0 = none, 1 = scheduled, 2 = syncing, 3 = uploading, 4 = downloading
    private int syncStatus;

    private boolean triggeredByUser;
    private boolean checkMissingPhotosAfterwards;
    private boolean uploadWorkPresent;
    private boolean downloadWorkPresent;
    private boolean signInRequired;
    private int assetsToUpload;
    private int assetsUploaded;
    private int assetsToDownload;
    private int assetsDownloaded;
    private int downloadedAssetCount;
    private boolean downloadRunning;
    private boolean inProgress;
    private NetworkType networkType;

    private AssetSyncStatus() {
    }

    public AssetSyncStatus(List<WorkInfo> workInfos,
                      NetworkType networkType) {
        updateSyncStatus(workInfos);
        updateAssetCounts(workInfos);
        updateTriggeredByUser(workInfos);
        updateCheckMissingPhotos(workInfos);
        updateTransferWork(workInfos);
        updateSignInRequired(workInfos);
        updateDownloadProgress(workInfos);

        this.inProgress = WorkStateUtil.hasUnfinished(workInfos);
        this.networkType = networkType;
    }

    private void updateSignInRequired(List<WorkInfo> workInfos) {
        signInRequired = hasSignInRequiredWork(workInfos);
    }

    private void updateTriggeredByUser(List<WorkInfo> workInfos) {
        triggeredByUser = CollectionUtils2.anyMatch(workInfos,
                info -> info.getTags().contains("TRIGGERED_BY_USER"));
    }

    /**
     * Checks in priority order. Nothing unfinished gives 0, and any cancelled work gives 0 even if
     * other work runs. Otherwise the first RUNNING work decides 2, 3 or 4 by its worker class tag.
     * With nothing running but work enqueued, the status is 1. Every other case falls to 0 and
     * logs each work item's first tag and state.
     */
    private void updateSyncStatus(List<WorkInfo> workInfos) {
        if (!WorkStateUtil.hasUnfinished(workInfos)) {
            syncStatus = 0;
        } else if (WorkStateUtil.hasCancelled(workInfos)) {
            syncStatus = 0;
        } else {
            WorkInfo runningWork = CollectionUtils2.findFirst(workInfos,
                    wi -> WorkInfo.State.RUNNING.equals(wi.getState()));

            if (runningWork != null) {
                if (runningWork.getTags().contains(SyncAssetsWorker.class.getName())) {
                    syncStatus = 2;
                } else if (runningWork.getTags().contains(UploadAssetsToCloudWorker.class.getName())) {
                    syncStatus = 3;
                } else if (runningWork.getTags().contains(DownloadAssetsFromCloudWorker.class.getName())) {
                    syncStatus = 4;
                } else {
                    AppLogger.logRuntimeError(new RuntimeException("Undefined running work found. " +
                            "Should not happen!"));
                    syncStatus = 0;
                }
            } else if (WorkStateUtil.hasEnqueued(workInfos)) {
                syncStatus = 1;
            } else {
                syncStatus = 0;
                for (WorkInfo wi : workInfos) {
                    AppLogger.logDebug((wi.getTags().isEmpty() ? "Unknown work info" : wi.getTags().iterator().next()) + " - " + wi.getState().name());
                }
                AppLogger.logError(new Exception("Unknown sync ui status detected!"));
            }
        }
    }

    /**
     * True only for a real previous snapshot where download work is present in both snapshots,
     * downloadRunning changed from false to true, and the current snapshot counts at least one
     * downloaded asset.
     */
    public static boolean isDownloadStarted(AssetSyncStatus prevStatus, AssetSyncStatus currStatus) {
        return !INSTANCE.equals(prevStatus) && currStatus.downloadedAssetCount > 0 &&
                prevStatus.downloadWorkPresent && currStatus.downloadWorkPresent
                && !prevStatus.downloadRunning && currStatus.downloadRunning;
    }

    /**
     * Fires on the step from in progress to not in progress, and only when the new snapshot's work
     * list still carries the CHECK_MISSING_PHOTOS_AFTERWARDS tag.
     */
    public static boolean shouldCheckMissingAssets(AssetSyncStatus prevStatus, AssetSyncStatus currStatus) {
        return !INSTANCE.equals(prevStatus) && prevStatus.getInProgress() && !currStatus.getInProgress()
                && currStatus.getCheckMissingPhotosAfterwards();
    }

    /**
     * Only failed work counts, and only if its output data sets IS_SIGN_IN_REQUIRED; a missing
     * value reads as false.
     */
    private static boolean isSignInRequiredWork(WorkInfo info) {
        return WorkStateUtil.isFailed(info)
                && info.getOutputData().getBoolean("IS_SIGN_IN_REQUIRED", false);
    }

    private static boolean hasSignInRequiredWork(List<WorkInfo> workInfos) {
        return CollectionUtils2.anyMatch(workInfos, AssetSyncStatus::isSignInRequiredWork);
    }

    private void updateCheckMissingPhotos(List<WorkInfo> workInfos) {
        checkMissingPhotosAfterwards = CollectionUtils2.anyMatch(workInfos,
                info -> info.getTags().contains("CHECK_MISSING_PHOTOS_AFTERWARDS"));
    }

    private void updateTransferWork(List<WorkInfo> workInfos) {
        uploadWorkPresent = CollectionUtils2.anyMatch(workInfos,
                info -> info.getTags().contains(UploadAssetsToCloudWorker.class.getName()));
        downloadWorkPresent = CollectionUtils2.anyMatch(workInfos,
                info -> info.getTags().contains(DownloadAssetsFromCloudWorker.class.getName()));
    }

    /**
     * Takes the first finished work tagged with the download worker, sets downloadRunning, and
     * reads NUMBER_OF_DOWNLOADED_ASSETS from its output, defaulting to 0; later matches are
     * ignored. Without such work the count stays 0 and downloadRunning keeps its default false.
     */
    private void updateDownloadProgress(List<WorkInfo> workInfos) {
        downloadedAssetCount = 0;
        for (WorkInfo info : workInfos) {
            if (info.getState().isFinished() && info.getTags().contains(DownloadAssetsFromCloudWorker.class.getName())) {
                downloadRunning = true;
                downloadedAssetCount = info.getOutputData().getInt("NUMBER_OF_DOWNLOADED_ASSETS", 0);
                break;
            }
        }
    }

    /**
     * Counts change only while some work is running; otherwise they keep their defaults of 0. Each
     * value comes from the first work whose progress holds that key as an Integer, so the done
     * count and the total can come from different workers.
     */
    private void updateAssetCounts(List<WorkInfo> workInfos) {
        if (WorkStateUtil.hasRunning(workInfos)) {

            int tmpAssetsUploaded = 0;
            WorkInfo progressInfoUploaded = CollectionUtils2.findFirst(workInfos, i -> i.getProgress().hasKeyWithValueOfType("ASSETS_ALREADY_UPLOADED", Integer.class));
            tmpAssetsUploaded += progressInfoUploaded == null ? 0 : progressInfoUploaded.getProgress().getInt("ASSETS_ALREADY_UPLOADED", 0);

            int tmpAssetsToUpload = 0;
            WorkInfo progressInfoToBeUploaded = CollectionUtils2.findFirst(workInfos, i -> i.getProgress().hasKeyWithValueOfType("ASSETS_TO_BE_UPLOADED", Integer.class));
            tmpAssetsToUpload += progressInfoToBeUploaded == null ? 0 : progressInfoToBeUploaded.getProgress().getInt("ASSETS_TO_BE_UPLOADED", 0);

            // For example, progress reporting 3 already uploaded of 10 sets assetsUploaded to 3
            // and assetsToUpload to 10, shown later as (3/10). The download values replace nothing
            // unless their own total is nonzero.
            if (tmpAssetsToUpload != 0) {
                assetsUploaded = tmpAssetsUploaded;
                assetsToUpload = tmpAssetsToUpload;
            } else {
                // No upload progress reported, fall back to download progress
                int tmpAssetsDownloaded = 0;
                WorkInfo progressInfoDownloaded = CollectionUtils2.findFirst(workInfos, i -> i.getProgress().hasKeyWithValueOfType("ASSETS_ALREADY_DOWNLOADED", Integer.class));
                tmpAssetsDownloaded += progressInfoDownloaded == null ? 0 : progressInfoDownloaded.getProgress().getInt("ASSETS_ALREADY_DOWNLOADED", 0);

                int tmpAssetsToDownload = 0;
                WorkInfo progressInfoToBeDownloaded = CollectionUtils2.findFirst(workInfos, i -> i.getProgress().hasKeyWithValueOfType("ASSETS_TO_BE_DOWNLOADED", Integer.class));
                tmpAssetsToDownload += progressInfoToBeDownloaded == null ? 0 : progressInfoToBeDownloaded.getProgress().getInt("ASSETS_TO_BE_DOWNLOADED", 0);

                if (tmpAssetsToDownload != 0) {
                    assetsDownloaded = tmpAssetsDownloaded;
                    assetsToDownload = tmpAssetsToDownload;
                }
            }
        }
    }

    public boolean getInProgress() {
        return inProgress;
    }

    public boolean getDownloadWorkPresent() {
        return downloadWorkPresent;
    }

    public boolean getUploadWorkPresent() {
        return uploadWorkPresent;
    }

    /**
     * Status 0 returns two nulls. For status 1 the tip asks the user to connect, with the Wi-Fi
     * wording when the network type is UNMETERED; while transferring, the tip asks them to stay
     * connected in the same way.
     */
    public Pair2<String, String> getStatusMessage(Context c) {
        String text = null;
        String tip = null;
        if (1 == syncStatus) {
            text = c.getString(R.string.photo_transfer_pending);
            tip = NetworkType.UNMETERED.equals(networkType) ? c.getString(R.string.connect_to_wifi) : c.getString(R.string.connect_to_the_internet);
        } else {
            int usageTrainTipResId = NetworkType.UNMETERED.equals(networkType) ? R.string.stay_connected_to_wifi : R.string.stay_online;
            if (2 == syncStatus) {
                text = c.getString(R.string.photos_are_transferring);
                tip = c.getString(usageTrainTipResId);
            } else if (3 == syncStatus) {
                // A total of 0 or less, as when no progress has been reported yet, shows the
                // generic transferring text without a count.
                text = assetsToUpload <= 0 ? c.getString(R.string.photos_are_transferring) :
                        c.getString(R.string.photos_are_uploading) + " (" + assetsUploaded + "/" + assetsToUpload + ")";
                tip = c.getString(usageTrainTipResId);
            } else if (4 == syncStatus) {
                text = assetsToDownload <= 0 ? c.getString(R.string.photos_are_transferring) :
                        c.getString(R.string.photos_are_downloading) + " (" + assetsDownloaded + "/" + assetsToDownload + ")";
                tip = c.getString(usageTrainTipResId);
            }
        }

        return new Pair2<>(text, tip);
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public boolean getCheckMissingPhotosAfterwards() {
        return checkMissingPhotosAfterwards;
    }

    public boolean getSignInRequired() {
        return signInRequired;
    }

    public boolean getTriggeredByUser() {
        return triggeredByUser;
    }
}
