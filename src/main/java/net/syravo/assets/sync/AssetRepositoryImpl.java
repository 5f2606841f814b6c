/*
 * Keeps asset files under the app's files directory at assets/<type
 * folder>/<year>/<month>/<checksum>, and keeps day entries, the database and the per-type
 * CloudAssetClient modules in step with those files. Reconciling an entry first drains a queue of
 * stale assets and then a queue of new file infos. Each queue step is started from the previous
 * step's callback, so only one asset is in flight at a time. A new file info is matched to an
 * existing database asset by type and checksum; otherwise it goes through the cloud client, is
 * copied into the assets folder and is saved. Size totals and the cloud folder delete run as
 * AsyncTasks on the thread pool executor and report their results from onPostExecute.
 */
package net.syravo.assets.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetFileInfo;
import net.syravo.asset.AssetType;
import net.syravo.g.errors.FailureReason;
import net.syravo.presenter.Modules;
import net.syravo.presenter.PresenterLifecycle;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DriveFolderUtil;
import net.syravo.util.FileUtils;

public class AssetRepositoryImpl implements AssetRepository {

    /**
     * Used only to resolve getFilesDir, so every asset path is rooted in app-private storage.
     */
    private Context context;

    public AssetRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public YearlyReportDataContract getDataRepository() {
        return AssetRepositoryHelper.getDataRepository(this);
    }

    @Override
    public void onStartup() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }

    @Override
    public File getAssetFile(Asset asset) {
        return buildAssetFile(context, asset);
    }

    /**
     * Static so AssetSizeTask can build paths without a repository instance. An asset with folder
     * name F, year Y, month M and checksum C maps to filesDir/assets/F/Y/M/C, so assets with the
     * same type, period and checksum share a single file.
     */
    static File buildAssetFile(Context context, Asset asset) {
        File directory = new File(context.getFilesDir() + File.separator + "assets" +
                File.separator + asset.getType().getFolderName() +
                File.separator + asset.getYear2() +
                File.separator + asset.getMonth());

        // Only builds the path and creates no directories, so callers that write to it must create
        // the parents first, as resolveAssetFile does.
        return new File(directory, asset.getChecksum());
    }

    @Override
    public void deleteUnusedAssetFiles(List<Asset> localAssets, SimpleCallback callback) {
        // Treats localAssets as candidates and keeps any candidate whose checksum is still present
        // among all stored assets. For example, candidates {A, B, C} and stored {B} delete the
        // files of A and C. Candidates with duplicate checksums collapse to the last one added to
        // the map.
        getDataRepository().loadAllAssets(new ListCallback<Asset>() {
            @Override
            public void onList(List<Asset> allAssets) {
                Map<String, Asset> mapAssetsToDelete = new HashMap<>();
                for (Asset asset : localAssets) {
                    mapAssetsToDelete.put(asset.getChecksum(), asset);
                }
                for (Asset asset : allAssets) {
                    mapAssetsToDelete.remove(asset.getChecksum());
                }

                if (!mapAssetsToDelete.isEmpty()) {
                    // mapNotNull drops any asset without a file. The callback goes to the async
                    // delete, so it runs only after the deletion finishes.
                    List<File> fileListToDelete = CollectionUtils2.mapNotNull(mapAssetsToDelete.values(), AssetRepositoryImpl.this::getAssetFile);
                    FileUtils.deleteFilesAsync(fileListToDelete, callback);
                } else {
                    // Runs the callback even when nothing is deleted, so the caller always gets a
                    // completion.
                    callback.run();
                }
            }
        });
    }

    @Override
    public void getAssetsSize(ValueCallback<Long> callback) {
        getDataRepository().loadAllAssets(assets -> {
            computeAssetsSize(callback, assets);
        });
    }

    private void computeAssetsSize(ValueCallback<Long> callback, List<Asset> assets) {
        // The list becomes the task's varargs array. Using THREAD_POOL_EXECUTOR keeps the task off
        // AsyncTask's default serial queue.
        new AssetSizeTask(context, callback).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                assets.toArray(new Asset[0])
        );
    }

    @Override
    public void uploadAssets(DayEntry dayEntry, List<AssetFileInfo> assetFileInfoList, SimpleCallback callback) {
        // Assets on the entry with no matching file info are queued for deletion. For example, an
        // entry with assets X and Y and file infos matching Y and a new Z gives a delete queue of
        // {X} and an add queue of {Z}.
        Queue<Asset> assetDeleteQueue = new ArrayDeque<>(CollectionUtils2.mapNotNull(dayEntry.getAssets(), asset -> {
            if (CollectionUtils2.anyMatch(assetFileInfoList, asset::matchesFileInfo)) {
                return null;
            } else {
                return asset;
            }
        }));

        // File infos that already match an entry asset are skipped, so calling again with an
        // unchanged list adds nothing.
        Queue<AssetFileInfo> assetFileInfoQueue = new ArrayDeque<>(CollectionUtils2.mapNotNull(assetFileInfoList, assetFileInfo -> {
            if (CollectionUtils2.anyMatch(dayEntry.getAssets(), asset -> asset.matchesFileInfo(assetFileInfo))) {
                return null;
            } else {
                return assetFileInfo;
            }
        }));

        // The add queue starts only after the delete queue has drained. Both queues are consumed,
        // so each call builds fresh deques.
        deleteQueuedAssets(dayEntry, assetDeleteQueue, () -> resumeQueue(dayEntry, assetFileInfoQueue, callback));
    }

    /**
     * Polls one asset per step and recurses from the database callback until the queue is empty.
     * The callback then runs exactly once. The queue is mutated, so the caller must not reuse it.
     */
    private void deleteQueuedAssets(DayEntry dayEntry, Queue<Asset> assetQueue, SimpleCallback callback) {
        Asset asset = assetQueue.poll();
        if (asset == null) {
            callback.run();
        } else {
            Database.deleteEntryAsset(asset.getTotal(), dayEntry.getEntryId(), new ValueCallback<Boolean>() {
                @Override
                public void onValue(Boolean deleted) {
                    // The asset leaves the entry whatever the database reports, so the queue
                    // always advances.
                    dayEntry.removeAsset(asset);

                    // The local file is removed only on a TRUE result. A null or false result
                    // leaves the file on disk.
                    if (Boolean.TRUE.equals(deleted)) {
                        // Delete file
                        File assetFile = getAssetFile(asset);
                        // Missing or unreadable files are skipped silently. A failed delete is
                        // logged but does not stop the remaining deletions.
                        if (assetFile.exists() && assetFile.canRead()) {
                            boolean fileDeleted = assetFile.delete();
                            if (!fileDeleted) {
                                AppLogger.logRuntimeError(new RuntimeException("Asset file could not be deleted!"));
                            }
                        }
                    }
                    deleteQueuedAssets(dayEntry, assetQueue, callback);
                }
            });
        }
    }

    private void resumeQueue(DayEntry dayEntry, Queue<AssetFileInfo> queue, SimpleCallback callback) {
        processQueue(dayEntry, queue, callback);
    }

    /**
     * Resolves one file info per step and recurses from the callback. A failed resolution is
     * logged and skipped, so one bad file does not block the others, and the callback runs once at
     * the end.
     */
    private void processQueue(DayEntry dayEntry, Queue<AssetFileInfo> queue, SimpleCallback callback) {
        AssetFileInfo assetFileInfo = queue.poll();
        if (assetFileInfo == null) {
            callback.run();
        } else {
            resolveAssetFile(assetFileInfo, new ResultCallback<Asset, String>() {
                @Override
                public void onSuccess(Asset asset) {
                    // Assets are added to the entry in queue order, which follows the order of
                    // assetFileInfoList.
                    dayEntry.addAsset(asset);
                    processQueue(dayEntry, queue, callback);
                }

                @Override
                public void onError(String error) {
                    // Something went wrong. We just log it
                    AppLogger.logRuntimeError(new RuntimeException(error));
                    processQueue(dayEntry, queue, callback);
                }
            });
        }
    }

    /**
     * Produces an Asset for a file info, either by reusing a stored one or by running the cloud,
     * copy and save steps. Each step starts only in the previous step's onSuccess, and any onError
     * passes its message straight to the callback, skipping the later steps.
     */
    private void resolveAssetFile(AssetFileInfo assetFileInfo, ResultCallback<Asset, String> callback) {
        AssetType assetType = assetFileInfo.getType();
        File localAssetFile = assetFileInfo.getFile();
        String assetChecksum = assetFileInfo.getChecksum();
        // Without a creation time, the current time in the system zone is used.
        OffsetDateTime creationDatetime = assetFileInfo.getCreatedAt() != null ?
                assetFileInfo.getCreatedAt() : OffsetDateTime.now(ZoneId.systemDefault());

        // 1. Check if we already have an asset with this checksum
        getDataRepository().getAssetByTypeAndChecksum(assetType, assetChecksum, new ValueCallback<Asset>() {
            @Override
            public void onValue(Asset previousAsset) {
                // A null result means no stored asset has this type and checksum. A found asset is
                // returned as is, with no cloud or file work, which deduplicates by checksum.
                if (previousAsset == null) {
                    // The client is the Modules entry registered under the asset type's data
                    // class.
                    CloudAssetClient assetClient = Modules.getModule(assetType.getDataClass());

                    // 2. Get the asset file from the client of this asset type
                    assetClient.downloadAsset(localAssetFile, assetChecksum, new ResultCallback<File, String>() {
                        @Override
                        public void onSuccess(File cloudAssetFile) {
                            // 3. Upload the local file
                            assetClient.uploadAsset(localAssetFile, new ResultCallback<String, String>() {
                                @Override
                                public void onSuccess(String uploadedAssetFileId) {
                                    Asset newAsset = new Asset(assetType, assetChecksum, creationDatetime, uploadedAssetFileId,
                                            0, 1);

                                    // 4. Copy the received file into the assets folder
                                    File assetFileInFilesDir = buildAssetFile(context, newAsset);
                                    FileUtils.createParentDirs(assetFileInFilesDir);
                                    FileUtils.copyFileAsync(cloudAssetFile, assetFileInFilesDir, new ResultCallback<Void, Exception>() {
                                        @Override
                                        public void onSuccess(Void result) {
                                            // 5. Save asset data to database
                                            getDataRepository().saveAsset(newAsset, () -> callback.onSuccess(newAsset));
                                        }

                                        @Override
                                        public void onError(Exception error) {
                                            // The exception is reduced to its message to fit the
                                            // string error callback. That message may be null.
                                            callback.onError(error.getMessage());
                                        }
                                    });
                                }

                                @Override
                                public void onError(String error) {
                                    callback.onError(error);
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            callback.onError(error);
                        }
                    });
                } else {
                    // Asset was found in the database
                    callback.onSuccess(previousAsset);
                }
            }
        });
    }

    @Override
    public void deleteAssets(DayEntry dayEntry, SimpleCallback callback) {
        // Copies the entry's assets into a new deque, so removing them from the entry during
        // deletion does not disturb the queue.
        deleteQueuedAssets(dayEntry, new ArrayDeque<>(dayEntry.getAssets()), callback);
    }

    @Override
    public void deleteAllAssets(ResultCallback<Void, Exception> callback) {
        // Every asset is marked with cloud state 0 in the database before sign-in is attempted.
        // The states are therefore already reset even if sign-in or the Drive delete later fails.
        getDataRepository().loadAllAssets(assets -> {
            List<Asset> uploadedAssets = CollectionUtils2.mapNotNull(assets, asset -> asset.withCloudState(0));
            getDataRepository().updateExistingAssets(uploadedAssets, new SimpleCallback() {
                @Override
                public void run() {
                    Modules.getModule(SignInProvider.class).signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
                        @Override
                        public void onSuccess(Drive driveService) {
                            // Runs on the thread pool and relays the task's result unchanged to
                            // the caller's callback.
                            new AssetDeleteTask(driveService, new ResultCallback<Void, Exception>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    callback.onSuccess(null);
                                }

                                @Override
                                public void onError(Exception e) {
                                    callback.onError(e);
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        @Override
                        public void onError(FailureReason reason) {
                            // A failure without a cause is wrapped in a plain Exception carrying
                            // its message, so the callback always receives a non-null exception.
                            Exception cause = reason.getCause();
                            if (cause == null) {
                                cause = new Exception(reason.getMessage());
                            }
                            callback.onError(cause);
                        }
                    });
                }
            });
        });
    }

    @Override
    public void onStartupDelayed() {
        // Clears the cache of the client registered for each asset type.
        for (AssetType assetType : AssetType.values()) {
            CloudAssetClient assetClient = Modules.getModule(assetType.getDataClass());
            assetClient.clearCache();
        }
    }

    @Override
    public void clearAssetFiles(SimpleCallback callback) {
        getDataRepository().loadAllAssets(assets -> {
            // Every asset is marked with device state 0 before the files go. The directories
            // deleted are the assets root plus the two temporary photo folders.
            List<Asset> updatedAssets = CollectionUtils2.mapNotNull(assets, asset -> asset.withDeviceState(0));
            getDataRepository().updateExistingAssets(updatedAssets, new SimpleCallback() {
                @Override
                public void run() {
                    FileUtils.deleteFilesAsync(Arrays.asList(
                            new File(context.getFilesDir(), "assets"),
                            new File(context.getFilesDir(), "photos_select_temp"),
                            new File(context.getFilesDir(), "photos_capture_temp")
                    ), callback);
                }
            });
        });
    }

    @Override
    public File getAssetsDirectory() {
        // The same root that buildAssetFile places every asset under.
        return new File(context.getFilesDir(), "assets");
    }

    /**
     * Task for deleting the assets folder from the cloud.
     */
    private static class AssetDeleteTask extends AsyncTask<Void, Void, Exception> {

        private Drive driveService;
        private ResultCallback<Void, Exception> callback;

        public AssetDeleteTask(Drive driveService, ResultCallback<Void, Exception> callback) {
            this.driveService = driveService;
            this.callback = callback;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            try {
                // Resolves the id of the "assets" folder in the appDataFolder space, then deletes
                // it with a single Drive request.
                String assetsFolderId = DriveFolderUtil.getOrCreateFolder(driveService, "appDataFolder", "assets");
                driveService.files().delete(assetsFolderId).execute();
                return null;
            } catch (IOException e) {
                // The IOException is returned as the result rather than thrown, so onPostExecute
                // can route it. Other exception types are not caught here.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception e) {
            // A null result means the delete succeeded.
            if (e == null) {
                callback.onSuccess(null);
            } else {
                callback.onError(e);
            }
        }
    }

    /**
     * Task for getting the total size of all the assets
     */
    private static class AssetSizeTask extends AsyncTask<Asset, Void, Long> {

        private Context context;
        private ValueCallback<Long> callback;

        public AssetSizeTask(Context context, ValueCallback<Long> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Asset... assets) {
            // Sums file lengths and counts missing or unreadable files as zero. For example, files
            // of 100 and 250 bytes plus one missing file total 350.
            long sizeBytes = 0;
            for (Asset asset : assets) {
                File assetFile = buildAssetFile(context, asset);
                if (assetFile.exists() && assetFile.canRead()) {
                    sizeBytes += assetFile.length();
                }
            }
            return sizeBytes;
        }

        @Override
        protected void onPostExecute(Long sizeBytes) {
            // Reads the field once and delivers the result only if the callback is non-null.
            // Otherwise the result is dropped.
            ValueCallback<Long> currentCallback = callback;
            if (currentCallback != null) {
                currentCallback.onValue(sizeBytes);
            }
        }
    }
}
