/*
 * Downloads to local storage each asset returned by getAssetsByStates(-1, 1). After sign-in, it
 * finds each asset's Drive file by its checksum name in the asset's month folder and writes it to
 * the asset's local path. Each downloaded asset is recorded with device state 1, and these updates
 * go to the data service in batches of ten plus one final write. Stopping the work aborts the loop
 * and is only logged.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.WorkInterruptedException;
import net.syravo.asset.Asset;
import net.syravo.g.errors.FailureReason;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DriveFolderUtil;

public class DownloadAssetsFromCloudWorker extends AssetsSyncWorkerBase {

	private List<Asset> pendingAssets;
	private List<Asset> completedAssets;

	public DownloadAssetsFromCloudWorker(
			Context context,
			WorkerParameters params) {
		super(context, params);

		this.pendingAssets = Collections.emptyList();
		this.completedAssets = Collections.emptyList();
	}

	@Override
	protected void doWork() {
		List<Asset> assets = getCloudService().getAssetsByStates(-1, 1);

		if (!assets.isEmpty()) {
			runWithCloudClient(new ResultCallback<Drive, FailureReason>() {
				@Override
				public void onSuccess(Drive cloudClient) {
					try {
						downloadAssets(cloudClient, assets);

						// The reported count covers all listed assets, including any whose cloud
						// file was not found.
						finishWithOutput(new Data.Builder()
								.putInt("NUMBER_OF_DOWNLOADED_ASSETS", assets.size()));
					} catch (WorkInterruptedException ie) {
						AppLogger.logDebug(getLogPrefix() + ie.getMessage());
					} catch (Throwable t) {
						finishWithError(t);
					}
				}

				@Override
				public void onError(FailureReason reason) {
					finishWithError(reason);
				}
			});
		} else {
			finishWithSuccess();
		}
	}

	@SuppressLint("DefaultLocale")
	private void downloadAssets(Drive cloudClient,
								List<Asset> assets)
			throws IOException, WorkInterruptedException {
		// Six or more assets switch the job to a foreground notification before the long loop
		// starts.
		if (assets.size() > 5) {
			enableForegroundNotification();
		}

		AppLogger.logDebug(getLogPrefix() + "Downloading " + assets.size() + " assets.");
		String filesCountKey = getTaskPrefix() + "files_count";
		ExtrasBuilder extrasBuilder = new ExtrasBuilder();
		extrasBuilder.putInt("photos_download_count", assets.size());
		Bundle bundle = extrasBuilder.getBundle();
		// Sends the analytics event "photos_download_files_count" with the number of assets.
		AppLogger.logEvent(filesCountKey, bundle);

		pendingAssets = new ArrayList<>();
		completedAssets = new ArrayList<>();

		for (int i = 0; i < assets.size(); i++) {
			// Checked before each asset, so a stop takes effect between files rather than during a
			// download.
			if (isStopped()) {
				throw new WorkInterruptedException("Job is stopped during downloading assets.");
			}

			Asset asset = assets.get(i);

			String cloudParentId = getAssetFileId(cloudClient, asset.getType(), asset.getYear2(), asset.getMonth());
			// Drive search for files whose parent is the month folder and whose name equals the
			// checksum, matching how the upload worker names files.
			String query = "'" + cloudParentId + "'"
					+ " in parents"
					+ " and name = '" + asset.getChecksum() + "'";
			List<com.google.api.services.drive.model.File> existingFiles = DriveFolderUtil.queryAppDataFiles(cloudClient, query);

			if (!existingFiles.isEmpty()) {
				// update progress
				Data.Builder dataBuilder = new Data.Builder();
				// Counts this asset as done before its bytes arrive; for example, the first of 20
				// assets reports 1 of 20.
				dataBuilder.putInt("ASSETS_ALREADY_DOWNLOADED", i + 1);
				dataBuilder.putInt("ASSETS_TO_BE_DOWNLOADED", assets.size());

				setProgressAsync(dataBuilder.build());

				com.google.api.services.drive.model.File file = existingFiles.get(0);

				File localFile = getLocalStorage().getAssetFile(asset);
				File parentFile = localFile.getParentFile();

				// Create all missing folders
				if (parentFile != null) {
					// mkdirs creates any missing parent folders of the local path.
					parentFile.mkdirs();
				}

				// Creates the file only if it does not exist yet.
				localFile.createNewFile();

				// The stream truncates any existing content, so a leftover file from an earlier
				// attempt is fully overwritten.
				try (FileOutputStream outputStream = new FileOutputStream(localFile)) {
					cloudClient.files().get(file.getId())
							.executeMediaAndDownloadTo(outputStream);
				} catch (IOException ie) {
					// If download of the file has failed, delete the file from local storage,
					// otherwise it will be (wrongly) considered as a fully downloaded file.
					localFile.delete();
					// Rethrown so the worker finishes through finishWithError, which requests a
					// retry or fails the job.
					throw ie;
				}

				// The device state is set to 1 only after the bytes are written.
				onAssetDownloaded(asset.withDeviceState(1), assets);
			} else {
				// This should not happen. We are downloading only assets which are available in cloud.
				AppLogger.logDebug("Asset cloud state is - " + asset.getCloudState());
				AppLogger.logError(new Exception("Asset file to be downloaded is not in cloud. Maybe cloud storage was cleaned by user. Suspicious!"));
			}
		}

		// Stores the last partial batch; for example, with 23 assets the final 3 are written here.
		flushCompletedAssets();
	}

	@SuppressLint("DefaultLocale")
	private void onAssetDownloaded(Asset downloadedAsset, List<Asset> allAssets) {
		pendingAssets.add(downloadedAsset);
		if (pendingAssets.size() >= 10) {
			// The percentage is over all listed assets; with 25 assets, the first flush at 10
			// pending logs 40% and the second logs 80%.
			int percent = Math.round((pendingAssets.size() + completedAssets.size()) * 100f / allAssets.size());
			AppLogger.logDebug(getLogPrefix() + "Download asset success for " + String.format("%d%%", percent));
			flushCompletedAssets();
		}
	}

	private void flushCompletedAssets() {
		if (!pendingAssets.isEmpty()) {
			// After being stored, the batch moves to completedAssets, so later percentages include
			// it.
			getCloudService().updateAssetsSilently(pendingAssets);
			completedAssets.addAll(pendingAssets);
			pendingAssets.clear();
		}
	}

	@Override
	protected String getTaskPrefix() {
		return "photos_download_";
	}

	@Override
	protected String getLogPrefix() {
		return "Download Assets from Cloud - ";
	}
}
