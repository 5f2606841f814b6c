/*
 * Binds one photo item view and switches it between three looks based on the photo's state. The
 * first shows the loaded image with a click overlay. The second shows a "waiting for download"
 * panel. The third hides the content after logging an error. Images load through Glide with one
 * shared crop-and-round transformation. A shared listener reports the end of each load to the
 * current LoadCallback, and every display call replaces that callback.
 */
package net.syravo.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import net.syravo.R;
import net.syravo.binding.PhotoItemBinding;
import net.syravo.asset.AssetSyncStatus;
import net.syravo.model2.Pair2;
import net.syravo.presenter.Modules;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;

public class PhotoHolder {

	private PhotoItemBinding binding;
	private AssetSyncApi photoService;
	private Context context;
	/**
	 * Built once per holder and reused for every load: center-crop runs first, then corners are
	 * rounded by the normal corner radius dimension.
	 */
	private Transformation<Bitmap> transformation;
	private RequestListener<Drawable> requestListener;
	/**
	 * Overwritten on every displayWithCallback call, so a later display with null stops callbacks
	 * meant for an earlier one.
	 */
	private LoadCallback loadCallback;

	public PhotoHolder(View root) {
		this.binding = PhotoItemBinding.bind(root);
		this.photoService = Modules.getModule(AssetSyncApi.class);
		this.context = binding.getRoot().getContext();
		this.transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ResourceUtils.getDimensionPixelSize2(binding.getRoot().getContext(), R.dimen.corner_radius_normal)));
		// Shared by every Glide request of this holder. Both methods return false, so Glide still
		// puts the loaded or error drawable into the target itself.
		this.requestListener = new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				onLoadError(e);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				onLoadSuccess();
				return false;
			}
		};
	}

	/**
	 * Starts no download; it only reads the current sync state and shows it as a toast.
	 */
	private void retryDownload(View v) {
		AssetSyncStatus syncStatus = photoService.getSyncState();
		showInfoToast(syncStatus);
	}

	private void onLoadError(GlideException e) {
		// Glide may pass a null exception, so a generic one is logged instead. The callback still
		// fires, so callers learn that the load ended on failure too.
		showError(e != null ? e : new RuntimeException("Error loading photo!"));
		if (loadCallback != null) {
			loadCallback.onDone();
		}
	}

	private void onLoadSuccess() {
		if (loadCallback != null) {
			loadCallback.onDone();
		}
	}

	private void showInfoToast(AssetSyncStatus syncStatus) {
		Pair2<String, String> statusMessage = syncStatus.getStatusMessage(context);
		// Shows nothing unless both the title and the detail are present. For example, "A" and "B"
		// become a two-line toast.
		if (statusMessage.first != null && statusMessage.second != null) {
			String message = statusMessage.first + "\n" + statusMessage.second;

			Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

			// Center align information
			View toastView = toast.getView();
			// getView may return null; centering is then skipped and the toast still shows.
			TextView messageView = toastView != null ? (TextView) toastView.findViewById(android.R.id.message) : null;
			if (messageView != null) {
				messageView.setGravity(Gravity.CENTER);
			}
			toast.show();
		}
	}

	private void showPhoto(File photoFile, PhotoClickListener clickListener) {
		binding.photo.setVisibility(View.VISIBLE);
		binding.clickable.setVisibility(View.VISIBLE);
		binding.photoError.setVisibility(View.GONE);

		// The overlay takes the clicks, not the image, and hands this same file back to the
		// listener.
		binding.clickable.setOnClickListener(v -> clickListener.onPhotoSelected(photoFile));

		// Any Throwable while building or starting the request is logged and not rethrown. The
		// views stay visible and the listener, and with it the LoadCallback, is never called for
		// this load.
		try {
			RequestBuilder<Drawable> requestBuilder = Glide
					.with(binding.photo)
					.load(photoFile)
					.placeholder(R.drawable.placeholder_photo_loading)
					.error(R.drawable.placeholder_photo_loading)
					.transform(transformation);

			requestBuilder.listener(requestListener);
			requestBuilder.into(binding.photo);
		} catch (Throwable t) {
			AppLogger.logError(t);
		}
	}

	private void showError(Exception e) {
		// Hides the image, its overlay and the error panel alike, so only the root remains, then
		// logs the exception.
		binding.photo.setVisibility(View.GONE);
		binding.clickable.setVisibility(View.GONE);
		binding.photoError.setVisibility(View.GONE);
		AppLogger.logError(e);
	}

	private void showWaitingForDownload() {
		binding.photo.setVisibility(View.GONE);
		binding.clickable.setVisibility(View.GONE);
		binding.photoError.setVisibility(View.VISIBLE);
		binding.photoErrorIcon.setImageDrawable(ResourceUtils.getTintedDrawable(context, R.drawable.ic_placeholder_download_cloud, R.color.icon_gray));
		binding.photoErrorMessage.setText(R.string.waiting_for_download);

		// Tapping the panel shows the sync status toast via retryDownload.
		binding.photoError.setOnClickListener(v -> retryDownload(v));
	}

	public void display(PhotoInfo photoInfo, PhotoClickListener clickListener) {
		displayWithCallback(photoInfo, clickListener, null);
	}

	public void displayWithCallback(PhotoInfo photoInfo, PhotoClickListener clickListener, LoadCallback loadCallback) {
		this.loadCallback = loadCallback;
		// The root is made visible on every call because hide() may have set it to GONE earlier.
		binding.getRoot().setVisibility(View.VISIBLE);

		// States: 0 - file available, 1 - waiting for download, 2 - unrecoverable error
		if (photoInfo.getState() == 0) {
			showPhoto(photoInfo.getFile(), clickListener);
		} else if (1 == photoInfo.getState()) {
			showWaitingForDownload();
		} else if (2 == photoInfo.getState()) {
			showError(new RuntimeException("Unrecoverable error photo should not be visible to user at all. Suspicious!"));
		} else {
			showError(new RuntimeException("Non-existing photo state detected. Should not happen!"));
		}
	}

	public void hide() {
		binding.getRoot().setVisibility(View.GONE);
	}

	public interface PhotoClickListener {
		void onPhotoSelected(File photo);
	}

	public interface LoadCallback {
		void onDone();
	}
}
