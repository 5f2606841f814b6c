/*
 * Debug screen for photo assets that lets a user delete assets through the asset repository, clear
 * local asset files, run a cloud cleanup task against Drive, request or cancel an asset sync, and
 * watch the state of three sync workers. onCreate wires every button and starts observing the
 * WorkManager unique work "assets_sync", whose updates drive the worker labels and progress
 * spinners. As an onboarding step it calls onStepFinished and then execute on each resume, and
 * onStepChanged on each pause. assetsSyncManager is only assigned at the end of onCreate, so
 * execute, onPause and onResume rely on onCreate having run first.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.api.services.drive.Drive;

import java.util.List;

import net.syravo.activities.base.PinBindingActivity;
import net.syravo.backup.tasks.AssetsCloudCleanupTask;
import net.syravo.backup.tasks.DownloadAssetsFromCloudWorker;
import net.syravo.backup.tasks.SyncAssetsWorker;
import net.syravo.backup.tasks.UploadAssetsToCloudWorker;
import net.syravo.binding.DebugPhotosBinding;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.g.errors.FailureReason;
import net.syravo.model2.Pair2;
import net.syravo.presenter.OnboardingStep;
import unnamed.ServiceLocator;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.util.ColorHelper;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.FileUtils;
import net.syravo.views.common.HeaderView2;

public class DebugPhotosActivity extends PinBindingActivity<DebugPhotosBinding> implements OnboardingStep {

    /**
     * Set at the end of onCreate and read by execute, onPause and onResume; a call to any of them
     * before onCreate would hit a null reference.
     */
    private AssetSyncApi assetsSyncManager;

    /**
     * Despite its name, this wires the deleteAssetsCloud button to
     * AssetRepository.deleteAllAssets. The button is made unclickable and its spinner shown for
     * the duration of the request, and both success and error restore them, so a second tap cannot
     * start another delete while one is pending.
     */
    private void setupUploadButton() {
        ColorHelper.tintViewForTheme(binding.deleteAssetsCloudProgress);
        binding.deleteAssetsCloudProgress.setVisibility(View.INVISIBLE);
        binding.deleteAssetsCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.deleteAssetsCloudProgress.setVisibility(View.VISIBLE);
                binding.deleteAssetsCloud.setClickable(false);
                ServiceLocator.getModule(AssetRepository.class).deleteAllAssets(new ResultCallback<Void, Exception>() {

                    @Override
                    public void onSuccess(Void result) {
                        binding.deleteAssetsCloud.setClickable(true);
                        binding.deleteAssetsCloudProgress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        binding.deleteAssetsCloud.setClickable(true);
                        binding.deleteAssetsCloudProgress.setVisibility(View.INVISIBLE);
                        // Only the error path gives feedback; success just restores the button
                        // silently.
                        Toast.makeText(DebugPhotosActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Despite its name, this wires the deleteAssetsPrivate button to
     * AssetRepository.clearAssetFiles. The single SimpleCallback re-enables the button and hides
     * the spinner, so completion is the only way the button becomes clickable again.
     */
    private void setupSyncButton() {
        ColorHelper.tintViewForTheme(binding.deleteAssetsPrivateProgress);
        binding.deleteAssetsPrivateProgress.setVisibility(View.INVISIBLE);
        binding.deleteAssetsPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.deleteAssetsPrivateProgress.setVisibility(View.VISIBLE);
                binding.deleteAssetsPrivate.setClickable(false);
                ServiceLocator.getModule(AssetRepository.class).clearAssetFiles(new SimpleCallback() {
                    @Override
                    public void run() {
                        binding.deleteAssetsPrivate.setClickable(true);
                        binding.deleteAssetsPrivateProgress.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Wires deleteUnusedAssets: sign in first, then run AssetsCloudCleanupTask with the returned
     * Drive handle and report how many assets it removed, e.g. a result of 5 shows "5 assets
     * deleted from Cloud". A sign-in failure only clears the loading state and shows no message.
     */
    private void setupDeleteCloudAssetsButton() {
        setLoadingState(false);

        binding.deleteUnusedAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingState(true);
                ServiceLocator.getModule(SignInProvider.class).signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
                    @Override
                    public void onSuccess(Drive account) {
                        AssetsCloudCleanupTask task = new AssetsCloudCleanupTask(account, new ResultCallback<Integer, Exception>() {
                            @Override
                            public void onSuccess(Integer numberOfDeletedAssets) {
                                setLoadingState(false);
                                Toast.makeText(DebugPhotosActivity.this, numberOfDeletedAssets + " assets deleted from Cloud",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Exception e) {
                                setLoadingState(false);
                                Toast.makeText(DebugPhotosActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks
                        // instead of queuing on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    public void onError(FailureReason reason) {
                        setLoadingState(false);
                    }
                });
            }
        });
    }

    private void hideSummaryText() {
        binding.errorMessage.setVisibility(View.GONE);
    }

    /**
     * Wires the sync controls: both schedule buttons send an upload-and-download, user-triggered
     * request through AssetSyncApi, and cancel forwards to cancelSync. The two progress spinners
     * start GONE and are later toggled only by updateWorkStatuses.
     */
    private void setupCleanupButtons() {
        binding.scheduleFull.setOnClickListener(v -> {
            AssetSyncApi assetSyncApi = ServiceLocator.getModule(AssetSyncApi.class);

            AssetSyncRequest.Builder builder = new AssetSyncRequest.Builder();
            builder.shouldUpload();
            builder.shouldDownload();
            builder.triggeredByUser();

            assetSyncApi.requestSync(builder.build());
        });
        binding.schedulePartial.setOnClickListener(v -> {
            AssetSyncApi assetSyncApi = ServiceLocator.getModule(AssetSyncApi.class);

            AssetSyncRequest.Builder builder = new AssetSyncRequest.Builder();
            // The only difference from the full request: resetFlags is called before the three
            // flag setters, so those setters are applied after whatever it does.
            builder.resetFlags();
            builder.shouldUpload();
            builder.shouldDownload();
            builder.triggeredByUser();

            assetSyncApi.requestSync(builder.build());
        });
        binding.cancel.setOnClickListener(v -> {
            ServiceLocator.getModule(AssetSyncApi.class).cancelSync();
        });

        ColorHelper.tintViewForTheme(binding.partialProgress);
        ColorHelper.tintViewForTheme(binding.fullProgress);

        binding.partialProgress.setVisibility(View.GONE);
        binding.fullProgress.setVisibility(View.GONE);
    }

    private void setupShowAllButton() {
        binding.showAllPhotos.setOnClickListener(v -> openPhotosList(v));
    }

    /**
     * Placeholder labels shown until the first WorkManager update replaces them with real states.
     */
    @SuppressLint("SetTextI18n")
    private void setWorkerStatusesUnknown() {
        binding.syncWork1.setText(SyncAssetsWorker.class.getSimpleName() + " - " + "UNKNOWN");
        binding.syncWork2.setText(UploadAssetsToCloudWorker.class.getSimpleName() + " - " + "UNKNOWN");
        binding.syncWork3.setText(DownloadAssetsFromCloudWorker.class.getSimpleName() + " - " + "UNKNOWN");
    }

    private void openPhotosList(View view) {
        startActivity(new Intent(DebugPhotosActivity.this, DebugPhotosListActivity.class));
    }

    /**
     * Shows the total size of the photo assets, formatted by FileUtils, not a count of photos.
     */
    private void updatePhotosCount(Long photoAssetsSize) {
        binding.showAllPhotosText.setText("Show all photos (" + FileUtils.formatFileSize(photoAssetsSize) + ")");
    }

    /**
     * Each WorkInfo is matched to a label by a tag equal to the worker's fully qualified class
     * name and shown with the simple name, e.g. "SyncAssetsWorker - RUNNING". WorkInfos with none
     * of the three tags are ignored; if several match the same worker, the last one in the list
     * wins.
     */
    @SuppressLint("SetTextI18n")
    private void updateWorkStatuses(List<WorkInfo> workInfos) {
        for (WorkInfo workInfo : workInfos) {
            if (workInfo.getTags().contains(SyncAssetsWorker.class.getName())) {
                binding.syncWork1.setText(SyncAssetsWorker.class.getSimpleName() + " - " + workInfo.getState().name());
            } else if (workInfo.getTags().contains(UploadAssetsToCloudWorker.class.getName())) {
                binding.syncWork2.setText(UploadAssetsToCloudWorker.class.getSimpleName() + " - " + workInfo.getState().name());
            } else if (workInfo.getTags().contains(DownloadAssetsFromCloudWorker.class.getName())) {
                binding.syncWork3.setText(DownloadAssetsFromCloudWorker.class.getSimpleName() + " - " + workInfo.getState().name());
            }
        }

        // Both spinners share one flag: visible if any work in the list is RUNNING, otherwise
        // INVISIBLE, which includes an empty list.
        boolean isRunning = CollectionUtils2.anyMatch(workInfos, workInfo -> WorkInfo.State.RUNNING.equals(workInfo.getState()));
        binding.partialProgress.setVisibility(isRunning ? View.VISIBLE : View.INVISIBLE);
        binding.fullProgress.setVisibility(isRunning ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Blocks repeated taps on deleteUnusedAssets while loading; the spinner is GONE rather than
     * INVISIBLE when idle.
     */
    private void setLoadingState(boolean loading) {
        binding.deleteUnusedAssets.setClickable(!loading);
        binding.deleteUnusedAssetsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the sync state title and description from the current sync state; a null part of
     * the pair becomes an empty string so stale text is cleared.
     */
    @Override
    public void execute() {
        Pair2<String, String> titleDesc = assetsSyncManager.getSyncState().getStatusMessage(this);
        binding.syncStateTitle.setText(titleDesc.first != null ? titleDesc.first : "");
        binding.syncStateDescription.setText(titleDesc.second != null ? titleDesc.second : "");
    }

    @Override
    protected DebugPhotosBinding createBinding() {
        return DebugPhotosBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires every control before observing WorkManager, so the first LiveData emission finds the
     * views ready; the observer is bound to this activity's lifecycle and stops on destroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new HeaderView2(this, "Photos");

        // Show all photos
        setupShowAllButton();

        setupCleanupButtons();

        // Worker status
        setWorkerStatusesUnknown();

        setupDeleteCloudAssetsButton();

        hideSummaryText();

        setupSyncButton();

        setupUploadButton();

        DebugPhotosActivity activity = this;
        // "assets_sync" must match the unique work name used when the sync is enqueued, or no
        // WorkInfos arrive and the labels stay UNKNOWN.
        WorkManager.getInstance(this)
                .getWorkInfosForUniqueWorkLiveData("assets_sync")
                .observe(this, workInfos -> activity.updateWorkStatuses(workInfos));

        assetsSyncManager = ServiceLocator.getModule(AssetSyncApi.class);
    }

    @Override
    protected void onPause() {
        // Tells the sync API that this step is being left, before the base class pause runs.
        assetsSyncManager.onStepChanged(this);

        super.onPause();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();

        // Checks sign-in on every resume, showing the failure message in errorMessage or hiding it
        // once sign-in succeeds.
        ServiceLocator.getModule(SignInProvider.class).signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
            @Override
            public void onSuccess(Drive account) {
                binding.errorMessage.setVisibility(View.GONE);
            }

            @Override
            public void onError(FailureReason reason) {
                binding.errorMessage.setText(reason.getMessage());
                binding.errorMessage.setVisibility(View.VISIBLE);
            }
        });

        // The size arrives asynchronously and updates the "Show all photos" label.
        ServiceLocator.getModule(AssetRepository.class).getAssetsSize(s -> updatePhotosCount(s));

        // Marks this step finished, then execute renders the current sync state text right away.
        assetsSyncManager.onStepFinished(this);

        execute();
    }
}
