/*
 * Base for WorkManager jobs that move asset files between local storage and a Drive app-data
 * folder tree of assets, then type, year and month folders. startWork creates the result future
 * and runs doWork on one shared background thread. Subclasses get a signed-in Drive client through
 * runWithCloudClient and must finish through finishWithSuccess, finishWithOutput or
 * finishWithError, which complete that future. Folder ids are looked up or created once per worker
 * instance and cached in the maps. A throwable escaping doWork fails the future with that
 * exception.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.asset.AssetType;
import net.syravo.g.errors.FailureReason;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.util.AppLogger;
import net.syravo.util.DriveFolderUtil;
import net.syravo.util.LocaleUtils;
import net.syravo.util.NotificationHelper;

public abstract class AssetsSyncWorkerBase extends ListenableWorker {

	/**
	 * Static, so the jobs of all these worker classes in the process are started one at a time on
	 * the same thread.
	 */
	private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

	private YearlyReportDataContract cloudService;
	private AssetRepository localStorage;
	private SignInProvider signInProvider;

	private String assetsFolderId;
	/**
	 * Type folder id per asset type, filled lazily by getTypeFolderId.
	 */
	private Map<AssetType, String> typeFolderIds;
	/**
	 * Per type, maps a year string to that year's folder id under the type folder.
	 */
	private Map<AssetType, Map<String, String>> typeFileIds;
	/**
	 * Per type, maps a "year_month" key to the month folder id where asset files live.
	 */
	private Map<AssetType, Map<String, String>> typeChildFileIds;

	private SettableFuture<Result> resultFuture;
	private boolean foregroundNotificationVisible;

	public AssetsSyncWorkerBase(Context appContext, WorkerParameters workerParams) {
		super(appContext, workerParams);

		this.cloudService = Modules.getModule(YearlyReportDataContract.class);
		this.localStorage = Modules.getModule(AssetRepository.class);
		this.signInProvider = Modules.getModule(SignInProvider.class);

		this.typeFolderIds = new HashMap<>();
		this.typeFileIds = new HashMap<>();
		// An empty map is seeded for every type, which is why the lookups below treat a missing
		// map as impossible.
		for (AssetType type : AssetType.values()) {
			typeFileIds.put(type, new HashMap<>());
		}
		this.typeChildFileIds = new HashMap<>();
		for (AssetType type : AssetType.values()) {
			typeChildFileIds.put(type, new HashMap<>());
		}

		this.foregroundNotificationVisible = false;
	}

	protected AssetRepository getLocalStorage() {
		return localStorage;
	}

	protected YearlyReportDataContract getCloudService() {
		return cloudService;
	}

	/**
	 * The callback receives either an authorized Drive client or a FailureReason from the sign-in
	 * provider.
	 */
	protected void runWithCloudClient(ResultCallback<Drive, FailureReason> callback) {
		signInProvider.signInIfNeeded(callback);
	}

	/**
	 * Finds or creates the folder named by the type's folder name under the assets root. The id is
	 * cached so later assets of the same type need no Drive call.
	 */
	private String getTypeFolderId(Drive cloudClient, AssetType assetType) throws IOException {
		String typeFolderId = typeFolderIds.get(assetType);
		if (typeFolderId == null) {
			typeFolderId = DriveFolderUtil.getOrCreateFolder(cloudClient, getAssetsFolderId(cloudClient), assetType.getFolderName());

			typeFolderIds.put(assetType, typeFolderId);
		}

		return typeFolderId;
	}

	/**
	 * The root "assets" folder inside Drive's appDataFolder space, resolved at most once per
	 * worker.
	 */
	private String getAssetsFolderId(Drive cloudClient) throws IOException {
		if (assetsFolderId == null) {
			assetsFolderId = DriveFolderUtil.getOrCreateFolder(cloudClient, "appDataFolder", "assets");
		}

		return assetsFolderId;
	}

	/**
	 * Returns the month folder id for this type, year and month, resolving only the levels not yet
	 * cached. For example, year "2024" and month "03" use key "2024_03". The first asset with that
	 * key may create the root, type, year and month folders, and a second asset with the same key
	 * makes no Drive call.
	 */
	protected String getAssetFileId(Drive cloudClient,
									AssetType type,
									String year,
									String month) throws IOException {
		Map<String, String> typeChildFileIds = this.typeChildFileIds.get(type);

		if (typeChildFileIds != null) {
			// Each type has its own map, so equal year_month keys of different types do not
			// collide.
			String childKey = year + "_" + month;
			String childFileId = typeChildFileIds.get(childKey);

			if (childFileId == null) {
				String typeFolderId = getTypeFolderChildId(cloudClient, type, year);
				childFileId = DriveFolderUtil.getOrCreateFolder(cloudClient, typeFolderId, month);

				typeChildFileIds.put(childKey, childFileId);
			}

			return childFileId;
		} else {
			throw new RuntimeException("Type map is null. Should not happen!");
		}
	}

	/**
	 * Year-level folder under the type folder, cached per type by year string and created on first
	 * need.
	 */
	private String getTypeFolderChildId(Drive cloudClient, AssetType type, String year) throws IOException {
		Map<String, String> typeFileIds = this.typeFileIds.get(type);

		if (typeFileIds != null) {
			String childFileId = typeFileIds.get(year);

			if (childFileId == null) {
				String typeFolderId = getTypeFolderId(cloudClient, type);
				childFileId = DriveFolderUtil.getOrCreateFolder(cloudClient, typeFolderId, year);

				typeFileIds.put(year, childFileId);
			}

			return childFileId;
		} else {
			throw new RuntimeException("Type map is null. Should not happen!");
		}
	}

	/**
	 * Maps an error to a WorkManager result. A FailureReason fails the job and sets
	 * IS_SIGN_IN_REQUIRED only when it equals CODE_BASED. Google auth exceptions always fail with
	 * that flag. Any other throwable or object requests a retry, and all of these except network
	 * errors are also sent to error logging.
	 */
	protected void finishWithError(Object error) {
		if (error instanceof FailureReason) {
			FailureReason failureReason = (FailureReason) error;

			AppLogger.logDebug(getLogPrefix() + failureReason.getMessage());
			AppLogger.logDebug(getLogPrefix() + "Finishing with failure.");
			AppLogger.logInfo(getTaskPrefix() + "finished_failure");

			Data data = Data.EMPTY;
			if (FailureReason.CODE_BASED.equals(error)) {
				Data.Builder builder = new Data.Builder();
				builder.putBoolean("IS_SIGN_IN_REQUIRED", true);

				data = builder.build();
			}

			completeWork(Result.failure(data));
		} else if (error instanceof GoogleAuthException
				|| error instanceof GoogleAuthIOException) {
			Exception e = (Exception) error;

			AppLogger.logDebug(getLogPrefix() + e.getMessage());
			AppLogger.logDebug(getLogPrefix() + "Finishing with failure.");
			AppLogger.logInfo(getTaskPrefix() + "finished_failure");

			Data.Builder builder = new Data.Builder();
			builder.putBoolean("IS_SIGN_IN_REQUIRED", true);

			completeWork(Result.failure(builder.build()));
		} else if (error instanceof Throwable) {
			Throwable throwable = (Throwable) error;
			if (AppLogger.isNetworkError(throwable)) {
				AppLogger.logDebug(getLogPrefix() + ((Exception) error).getMessage());
				AppLogger.logDebug(getLogPrefix() + "Finishing with retry.");
				AppLogger.logInfo(getTaskPrefix() + "finished_retry");

				completeWork(Result.retry());
			} else {
				AppLogger.logDebug(getLogPrefix() + ((Exception) error).getMessage());
				AppLogger.logDebug(getLogPrefix() + "Finishing with retry.");
				AppLogger.logInfo(getTaskPrefix() + "finished_retry");

				completeWork(Result.retry());
				AppLogger.logError(throwable);
			}
		} else {
			// Errors that are not throwables are wrapped in a RuntimeException carrying their text
			// so they can go through logError.
			AppLogger.logDebug(getLogPrefix() + error.toString());
			AppLogger.logDebug(getLogPrefix() + "Finishing with retry.");
			AppLogger.logInfo(getTaskPrefix() + "finished_retry");

			completeWork(Result.retry());

			AppLogger.logError(new RuntimeException(error.toString()));
		}
	}

	/**
	 * Used only for throwables that escape doWork; an exceptional future makes WorkManager treat
	 * the run as failed.
	 */
	private void finishWithException(Throwable throwable) {
		if (resultFuture != null) {
			AppLogger.logDebug(getLogPrefix() + "Finishing with exception.");
			AppLogger.logInfo(getTaskPrefix() + "finished_exception");

			resultFuture.setException(throwable);
		} else {
			RuntimeException e = new RuntimeException("Work has not been started yet. Should not happen!");
			AppLogger.logRuntimeError(e);
		}
	}

	protected void finishWithSuccess() {
		finishWithOutput(new Data.Builder());
	}

	/**
	 * Always adds IS_FOREGROUND_NOTIFICATION_VISIBLE, so whoever reads the output can tell whether
	 * a foreground notification was shown during this run.
	 */
	protected void finishWithOutput(Data.Builder dataBuilder) {
		AppLogger.logInfo(getTaskPrefix() + "finished_success");
		AppLogger.logDebug(getLogPrefix() + "Finishing with success.");

		dataBuilder.putBoolean("IS_FOREGROUND_NOTIFICATION_VISIBLE", foregroundNotificationVisible);

		Data outputData = dataBuilder.build();
		completeWork(Result.success(outputData));
	}

	/**
	 * Every finish path ends here. A null future means startWork has not run, and that is logged
	 * rather than thrown. Once set, a SettableFuture ignores further sets.
	 */
	private void completeWork(Result result) {
		if (resultFuture != null) {
			resultFuture.set(result);
		} else {
			RuntimeException e = new RuntimeException("Work has not been started yet. Should not happen!");
			AppLogger.logRuntimeError(e);
		}
	}

	@Override
	public ListenableFuture<Result> startWork() {
		// A fresh future for each start; it must exist before the runnable runs because the finish
		// methods complete this instance.
		resultFuture = SettableFuture.create();

		backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					AppLogger.logDebug(getLogPrefix() + "Starting background job.");
					AppLogger.logInfo(getTaskPrefix() + "started");

					Data data = getInputData();
					// The caller can request the notification up front; subclasses may still
					// enable it later, for example for large batches.
					boolean isForegroundNotificationVisible = data.getBoolean("IS_FOREGROUND_NOTIFICATION_VISIBLE", false);

					if (isForegroundNotificationVisible) {
						enableForegroundNotification();
					}

					doWork();
				} catch (Throwable t) {
					finishWithException(t);
				}
			}
		});

		return resultFuture;
	}

	/**
	 * Marks the run as foreground, then promotes the worker with a notification built in the saved
	 * locale. Its content depends on whether transfers over cellular data are allowed.
	 */
	protected void enableForegroundNotification() {
		this.foregroundNotificationVisible = true;

		Context localizedContext = LocaleUtils.applySavedLocale(getApplicationContext());
		boolean isOnCellularDataAllowed = AppPreferences.getValue(AppPreferences.ASSETS_TRANSFER_ON_CELLULAR_DATA_ENABLED).booleanValue();
		ForegroundInfo foregroundInfo = NotificationHelper.createTransferForegroundInfo(localizedContext, isOnCellularDataAllowed);
		setForegroundAsync(foregroundInfo);
	}

	/**
	 * Must eventually complete the work through one of the finish methods, either directly or from
	 * a callback.
	 */
	protected abstract void doWork();

	/**
	 * Prefix for analytics names, giving names such as prefix + "started" and prefix +
	 * "finished_success".
	 */
	protected abstract String getTaskPrefix();

	/**
	 * Readable prefix put in front of each debug log line.
	 */
	protected abstract String getLogPrefix();
}
