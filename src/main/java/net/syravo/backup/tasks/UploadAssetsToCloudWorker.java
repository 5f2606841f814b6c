/*
 * Uploads each asset with cloud state -1 from local storage into its Drive month folder, naming
 * the file by checksum and tagging it with app properties. Assets already in that folder are only
 * marked, and assets whose local file is missing or unreadable are skipped and logged. Uploaded or
 * found assets get cloud state 1, written to the data service in batches of ten plus one final
 * write. A stop request aborts the loop.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.WorkInterruptedException;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.g.errors.FailureReason;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DriveFolderUtil;

public class UploadAssetsToCloudWorker extends AssetsSyncWorkerBase {

	private List<Asset> pendingAssets;
	private List<Asset> uploadedAssets;

	public UploadAssetsToCloudWorker(
			Context context,
			WorkerParameters params) {
		super(context, params);

		this.pendingAssets = Collections.emptyList();
		this.uploadedAssets = Collections.emptyList();
	}

	@Override
	protected void doWork() {
		List<Asset> assets = getCloudService().getAssetsByCloudState(-1);

		if (!assets.isEmpty()) {
			runWithCloudClient(new ResultCallback<Drive, FailureReason>() {
				@Override
				public void onError(FailureReason reason) {
					finishWithError(reason);
				}

				@Override
				public void onSuccess(Drive cloudClient) {
					try {
						uploadAssets(cloudClient, assets);

						// Success is reported even when some assets were skipped for missing
						// files; those keep cloud state -1 for a later run.
						finishWithSuccess();
					} catch (WorkInterruptedException ie) {
						AppLogger.logDebug(getLogPrefix() + ie.getMessage());
					} catch (Throwable t) {
						finishWithError(t);
					}
				}
			});
		} else {
			finishWithSuccess();
		}
	}

	@SuppressLint("DefaultLocale")
	private void uploadAssets(Drive cloudClient,
							  List<Asset> assets)
			throws IOException, WorkInterruptedException {
		// Six or more assets switch the job to a foreground notification before uploading begins.
		if (assets.size() > 5) {
			enableForegroundNotification();
		}

		AppLogger.logDebug(getLogPrefix() + "Uploading " + assets.size() + " assets.");
		String filesCountKey = getTaskPrefix() + "files_count";
		ExtrasBuilder extrasBuilder = new ExtrasBuilder();
		extrasBuilder.putInt("photos_upload_count", assets.size());
		Bundle bundle = extrasBuilder.getBundle();
		// Sends the analytics event "photos_upload_files_count" with the number of assets.
		AppLogger.logEvent(filesCountKey, bundle);

		pendingAssets = new ArrayList<>();
		uploadedAssets = new ArrayList<>();

		for (int i = 0; i < assets.size(); i++) {
			if (isStopped()) {
				throw new WorkInterruptedException("Job is stopped during uploading assets.");
			}

			Asset asset = assets.get(i);
			AssetType assetType = asset.getType();
			String assetsParentId = getAssetFileId(cloudClient, asset.getType(), asset.getYear2(), asset.getMonth());

			// Checking first keeps a rerun after a failed job from creating a second file with the
			// same checksum name.
			boolean isExistingInCloud = DriveFolderUtil.fileExistsInParent(cloudClient, assetsParentId, asset.getChecksum());
			if (!isExistingInCloud) {

				File localFile = getLocalStorage().getAssetFile(asset);
				if (localFile.exists() && localFile.canRead()) {

					// update progress
					Data.Builder dataBuilder = new Data.Builder();
					// Progress is sent only for real uploads but uses the loop position. If assets
					// 1 to 3 were already in the cloud, the first report is 4 of 12.
					dataBuilder.putInt("ASSETS_ALREADY_UPLOADED", i + 1);
					dataBuilder.putInt("ASSETS_TO_BE_UPLOADED", assets.size());

					setProgressAsync(dataBuilder.build());

					com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File();
					driveFile.setName(asset.getChecksum());
					// The file gets one parent, the month folder resolved above.
					driveFile.setParents(Collections.singletonList(assetsParentId));

					// File properties identifying the asset
					Map<String, String> properties = new HashMap<>();
					// Stored as appProperties, which are private to the app, so these files can be
					// identified as assets of a given type later.
					properties.put("app_file_type", "asset");
					properties.put("asset_type", asset.getType().getTypeKey());
					driveFile.setAppProperties(properties);

					// The MIME type comes from the asset type, and the content is read from the
					// local file.
					FileContent mediaContent = new FileContent(assetType.getMimeType(), localFile);
					cloudClient.files()
							.create(driveFile, mediaContent)
							.execute();

					// The asset is marked uploaded only after create().execute() returns; if it
					// throws, the asset stays unmarked and the error reaches finishWithError.
					onAssetUploaded(asset.withCloudState(1), assets);
				} else {
					// Local file is missing or unreadable
					AppLogger.logDebug("Asset device state is - " + asset.getDeviceState());
					AppLogger.logError(new Exception("Asset file to be uploaded is not in private storage. Maybe root or wrongly imported backup file. Suspicious!"));
				}
			} else {
				// This should not happen. We are uploading only assets which are not in cloud.
				onAssetUploaded(asset.withCloudState(1), assets);
				AppLogger.logDebug(getLogPrefix() + "Asset file to be uploaded is already in cloud. Probably last upload job has failed.");
			}
		}

		// Stores the remaining batch of fewer than ten assets.
		flushUploadedAssets();
	}

	@SuppressLint("DefaultLocale")
	private void onAssetUploaded(Asset uploadedAsset, List<Asset> allAssets) {
		pendingAssets.add(uploadedAsset);
		if (pendingAssets.size() >= 10) {
			// With 12 assets, the first flush logs 83%, and the last 2 are stored by the closing
			// flush without a percentage log.
			int percent = Math.round((pendingAssets.size() + uploadedAssets.size()) * 100f / allAssets.size());
			AppLogger.logDebug(getLogPrefix() + "Upload asset success for " + String.format("%d%%", percent));

			flushUploadedAssets();
		}
	}

	private void flushUploadedAssets() {
		if (!pendingAssets.isEmpty()) {
			getCloudService().updateAssetsSilently(pendingAssets);
			uploadedAssets.addAll(pendingAssets);
			pendingAssets.clear();
		}
	}

	@Override
	protected String getTaskPrefix() {
		return "photos_upload_";
	}

	@Override
	protected String getLogPrefix() {
		return "Upload Assets to Cloud - ";
	}
}
