/*
 * Reconciles asset states in two phases. First, each asset with device state 0 gets device state 1
 * if its local file exists and is readable, or -1 otherwise, in one update. Then, for each asset
 * with cloud state 0, it signs in and checks whether a file named by the checksum exists in the
 * asset's month folder, storing cloud state 1 or -1 in batches of ten. The job succeeds once both
 * phases finish; sign-in and Drive errors go to finishWithError.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.WorkInterruptedException;
import net.syravo.asset.Asset;
import net.syravo.g.errors.FailureReason;
import net.syravo.util.AppLogger;
import net.syravo.util.DriveFolderUtil;

public class SyncAssetsWorker extends AssetsSyncWorkerBase {

	private List<Asset> pendingAssets;
	private List<Asset> inCloudAssets;

	public SyncAssetsWorker(
			Context context,
			WorkerParameters params) {
		super(context, params);

		this.pendingAssets = Collections.emptyList();
		this.inCloudAssets = Collections.emptyList();
	}

	@Override
	protected void doWork() {
		// Runs on the worker thread before any network call, so device states are stored even if
		// sign-in later fails.
		updateOnDeviceStates();

		syncAssets(new ResultCallback<Void, Object>() {
			@Override
			public void onSuccess(Void result) {
				finishWithSuccess();
			}

			@Override
			public void onError(Object reason) {
				finishWithError(reason);
			}
		});
	}

	private void updateOnDeviceStates() {
		// A local list, separate from the pendingAssets field that holds the cloud-state batches.
		List<Asset> pendingAssets = new ArrayList<>();
		List<Asset> assets = getCloudService().getAssetsByDeviceState(0);

		if (!assets.isEmpty()) {
			for (Asset asset : assets) {
				File assetFile = getLocalStorage().getAssetFile(asset);
				if (assetFile.exists() && assetFile.canRead()) {
					pendingAssets.add(asset.withDeviceState(1));
				} else {
					pendingAssets.add(asset.withDeviceState(-1));
				}
			}

			// All device states are written in one update rather than in batches.
			getCloudService().updateAssetsSilently(pendingAssets);
		}

		AppLogger.logDebug(getLogPrefix() + "\"On device\" state decided for " + pendingAssets.size() + " assets.");
	}

	private void syncAssets(ResultCallback<Void, Object> callback) {
		List<Asset> assets = getCloudService().getAssetsByCloudState(0);

		if (!assets.isEmpty()) {
			runWithCloudClient(new ResultCallback<Drive, FailureReason>() {
				@Override
				public void onSuccess(Drive cloudClient) {
					Data data = getInputData();
					// Here the foreground notification depends only on IS_TRIGGERED_BY_USER, not
					// on how many assets there are.
					boolean isTriggeredByUser = data.getBoolean("IS_TRIGGERED_BY_USER", false);
					if (isTriggeredByUser) {
						enableForegroundNotification();
					}

					try {
						AppLogger.logDebug(getLogPrefix() + "Syncing " + assets.size() + " assets.");

						pendingAssets = new ArrayList<>();
						inCloudAssets = new ArrayList<>();

						for (Asset asset : assets) {
							// Checked per asset; a stop aborts the loop and, because it is caught
							// below, the callback is neither completed nor failed.
							if (isStopped()) {
								throw new WorkInterruptedException("Job is stopped during syncing assets.");
							}

							String parentFileId = getAssetFileId(cloudClient,
									asset.getType(),
									asset.getYear2(),
									asset.getMonth());
							boolean isAvailableInCloud = DriveFolderUtil.fileExistsInParent(cloudClient, parentFileId, asset.getChecksum());

							if (isAvailableInCloud) {
								onInCloudStateDecided(asset.withCloudState(1), assets);
							} else {
								onInCloudStateDecided(asset.withCloudState(-1), assets);
							}
						}

						flushInCloudStates();
						AppLogger.logDebug(getLogPrefix() + "\"In cloud state\" decided for " + inCloudAssets.size() + " assets.");

						// Passes null because there is no value to report; the outer callback then
						// calls finishWithSuccess.
						callback.onSuccess(null);
					} catch (WorkInterruptedException ie) {
						AppLogger.logDebug(getLogPrefix() + ie.getMessage());
					} catch (Throwable t) {
						callback.onError(t);
					}
				}

				@Override
				public void onError(FailureReason reason) {
					callback.onError(reason);
				}
			});
		} else {
			// No asset has cloud state 0, so sign-in is skipped entirely.
			AppLogger.logDebug(getLogPrefix() + "\"In cloud state\" decided for 0 assets.");

			callback.onSuccess(null);
		}
	}

	@SuppressLint("DefaultLocale")
	private void onInCloudStateDecided(Asset decidedAsset, List<Asset> allAssets) {
		pendingAssets.add(decidedAsset);
		if (pendingAssets.size() >= 10) {
			// The percentage counts decided assets; with 30 assets, the first flush logs 33% and
			// the second 67%.
			int percent = Math.round((pendingAssets.size() + inCloudAssets.size()) * 100f / allAssets.size());
			AppLogger.logDebug(getLogPrefix() + "\"In cloud state\" decided for " + String.format("%d%%", percent));

			flushInCloudStates();
		}
	}

	/**
	 * Stores the batch and moves it into inCloudAssets, so the final log and later percentages
	 * count it.
	 */
	private void flushInCloudStates() {
		if (!pendingAssets.isEmpty()) {
			getCloudService().updateAssetsSilently(pendingAssets);
			inCloudAssets.addAll(pendingAssets);
			pendingAssets.clear();
		}
	}

	@Override
	protected String getTaskPrefix() {
		return "photos_sync_";
	}

	@Override
	protected String getLogPrefix() {
		return "Sync Assets - ";
	}
}
