/*
 * Drives a photo field. It opens a dialog offering gallery or camera and receives the chosen file
 * from GalleryPhotoSelector or CameraCapture. It then hashes the file on a background thread,
 * records it as the pending photo, refreshes the view and saves the original through PhotoManager.
 * Two PhotoInfo fields are kept: setCurrentPhoto and getCurrentPhoto use pendingPhoto, which is
 * what is shown and removed. setPendingPhoto and getPendingPhoto use currentPhoto, the baseline
 * hasPhotoChanged compares against. Display goes through PhotoHolder, and release detaches the
 * view, releases both helpers and dismisses open dialogs.
 */
package net.syravo.photo;

import android.os.AsyncTask;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import net.syravo.data.exceptions.UnsupportedPhotoTypeException;
import net.syravo.presenter.StatsPresenter;
import net.syravo.photos.PhotoManager;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileHashHelper;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;

public class PhotoPickerController implements GalleryPhotoSelector.Listener, CameraCapture.Callback {

    private ComponentActivity activity;
    private PhotoPickerView view;

    private PhotoManager photoStorage;

    private GalleryPhotoSelector galleryHelper;
    private CameraCapture cameraHelper;
    /**
     * Displays or hides the photo in the view passed to the constructor and reports taps and load
     * progress.
     */
    private PhotoHolder permissionHelper;

    /**
     * Both dialog fields are kept so release can dismiss whichever dialog is still showing.
     */
    private MaterialDialog cameraDialog;
    private MaterialDialog galleryDialog;

    private PhotoInfo currentPhoto;
    private PhotoInfo pendingPhoto;

    /**
     * Passed to PhotoHolder when a new photo is picked, so the view shows its loading state;
     * refreshes triggered by the setters pass null instead.
     */
    private PhotoHolder.LoadCallback onPhotoChanged = () -> onPhotoChangedCallback();

    public PhotoPickerController(ComponentActivity activity, View fullScreenActivity, PhotoPickerView view, PhotoManager photoStorage, StatsPresenter statsPresenter) {
        this.activity = activity;
        this.view = view;

        this.galleryHelper = new GalleryPhotoSelector(activity, this, statsPresenter);
        this.cameraHelper = new CameraCapture(activity, this, statsPresenter);
        this.permissionHelper = new PhotoHolder(fullScreenActivity);

        this.photoStorage = photoStorage;

        // pendingPhoto is still null here, so the first refresh takes the hide branch.
        refreshPhotoView((PhotoHolder.LoadCallback) null);
    }

    /*------------------- Private helpers ---------------------*/

    private void showPhotoPickerDialog(MaterialDialog.SingleButtonCallback onPositiveClickCallback) {
        // Stored in cameraDialog so release can dismiss it; the positive button runs the given
        // callback.
        cameraDialog = DialogFactory.createDeletePhotoDialog(activity, onPositiveClickCallback).show();
    }

    private void showCameraErrorDialog() {
        galleryDialog = DialogFactory.createUnexpectedErrorDialog(activity).show();
    }

    private void showUnsupportedFormatDialog() {
        galleryDialog = DialogFactory.createUnsupportedPhotoFormatDialog(activity).show();
    }

    private void onGalleryClicked() {
        galleryHelper.selectPhoto();
    }

    private void onCameraClicked() {
        cameraHelper.launchCamera();
    }

    /**
     * pendingPhoto is updated before saving, so the view switches to the new file at once;
     * saveOriginal gets the same checksum the PhotoInfo holds.
     */
    private void onCameraPhotoCaptured(File file, String photoCheckSum) {
        pendingPhoto = new PhotoInfo(file, photoCheckSum);
        refreshPhotoView(onPhotoChanged);

        photoStorage.saveOriginal(file, photoCheckSum);
    }

    private void onGalleryPhotoSelected(File file, String photoCheckSum) {
        pendingPhoto = new PhotoInfo(file, photoCheckSum);
        refreshPhotoView(onPhotoChanged);

        photoStorage.saveOriginal(file, photoCheckSum);
    }

    /**
     * The tapped file is not used; full screen always opens pendingPhoto.
     */
    private void onPhotoClicked(File file) {
        openPhotoFullScreen();
    }

    private void onPhotoChangedCallback() {
        if (view != null) {
            view.showPhotoLoading();
        }
    }

    private void openPhotoFullScreen() {
        if (pendingPhoto != null) {
            LinkOpener.openFile(activity, pendingPhoto.getFile(), "photo_full_screen_other_clicked");
        } else {
            // This should never happen
            AppLogger.logRuntimeError(new RuntimeException("Current photo is null. Should not happen!"));
        }
    }

    /**
     * The photo is displayed when pendingPhoto exists and its state is READY or DOWNLOADING. A
     * null or INVALID photo calls showPhotoTooLarge and hides the holder. View calls are skipped
     * once release has cleared the view.
     */
    private void refreshPhotoView(PhotoHolder.LoadCallback callback) {
        if (pendingPhoto != null && PhotoInfo.State.INVALID != pendingPhoto.getState()) {
            if (view != null) {
                view.showPhotoLoadingError();
            }

            permissionHelper.displayWithCallback(pendingPhoto, (file) -> onPhotoClicked(file), callback);
        } else {
            if (view != null) {
                view.showPhotoTooLarge();
            }

            permissionHelper.hide();
        }
    }

    /*--------------------- Public API ----------------------*/

    public void setCurrentPhoto(PhotoInfo currentPhoto) {
        this.pendingPhoto = currentPhoto;

        refreshPhotoView((PhotoHolder.LoadCallback) null);
    }

    public void setPendingPhoto(PhotoInfo pendingPhoto) {
        this.currentPhoto = pendingPhoto;

        refreshPhotoView((PhotoHolder.LoadCallback) null);
    }

    /**
     * Compares checksums, not files. A baseline "abc" and a pending "abc" count as unchanged,
     * while removing a photo, or adding one to an empty baseline, counts as changed. Both
     * checksums must be non-null when both photos exist.
     */
    public boolean hasPhotoChanged() {
        boolean changed;
        if (currentPhoto == null) {
            changed = pendingPhoto != null; // Photo was added
        } else {
            if (pendingPhoto == null) {
                changed = true; // Photo was removed
            } else {
                String oldPhotoCheckSum = currentPhoto.getChecksum();
                String newPhotoCheckSum = pendingPhoto.getChecksum();

                changed = !oldPhotoCheckSum.equals(newPhotoCheckSum);
            }
        }

        return changed;
    }

    @Override
    public void onError(Exception e) {
        onPhotoSelectError(e);
    }

    @Override
    public void onPhotoCaptured(File file) {
        // Hashing runs on the shared AsyncTask thread pool; the lambda receives the checksum and
        // continues in onCameraPhotoCaptured.
        new FileHashHelper.HashTask((photoCheckSum) -> onCameraPhotoCaptured(file, photoCheckSum))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
    }

    @Override
    public void onPhotoSelected(File file) {
        new FileHashHelper.HashTask((photoCheckSum) -> onGalleryPhotoSelected(file, photoCheckSum))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
    }

    @Override
    public void onPhotoSelectError(Exception e) {
        // A null exception means the user cancelled or refused permission, so nothing is shown.
        if (e != null) {
            if (e instanceof UnsupportedPhotoTypeException) {
                showUnsupportedFormatDialog();
                AppLogger.logInfo("photo_unsupported_format_error");
            } else {
                showCameraErrorDialog();

                AppLogger.logError(e);
            }
        }
    }

    /*--------------------- Public methods ----------------------*/

    public void selectPhoto() {
        // Check if free space is available
        Long availableSpace = FileUtils.getAvailableSpace();
        // A known free space of 10485760 (10 × 1024 × 1024) or less blocks picking; a null result
        // skips the check and lets the picker open.
        if (availableSpace != null && availableSpace <= 10485760L) {
            // Not enough space
            DialogFactory.createCannotTakePhotoDialog(activity).show();
            AppLogger.logInfo("photo_cannot_take_photo_dialog_showed");
        } else {
            DialogFactory.createPhotoPickerDialog(activity, () -> onGalleryClicked(), () -> onCameraClicked()).show();
        }
    }

    public void release() {
        // Cleared first so that any hash or load callbacks still arriving skip their view calls.
        view = null;

        galleryHelper.release();
        cameraHelper.release();

        // Also close any possibly open dialogs
        if (cameraDialog != null) {
            cameraDialog.dismiss();
        }

        if (galleryDialog != null) {
            galleryDialog.dismiss();
        }
    }

    public PhotoInfo getCurrentPhoto() {
        return pendingPhoto;
    }

    public PhotoInfo getPendingPhoto() {
        return currentPhoto;
    }

    public void onRemovePhotoClicked() {
        AppLogger.logInfo("photo_picker_cross_clicked");

        // The confirm callback clears only pendingPhoto; the baseline in currentPhoto is kept, so
        // hasPhotoChanged reports the removal.
        showPhotoPickerDialog(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                if (pendingPhoto != null) {
                    AppLogger.logInfo("photo_picker_cross_confirmed");

                    pendingPhoto = null;
                    refreshPhotoView((PhotoHolder.LoadCallback) null);
                } else {
                    // This should never happen
                    AppLogger.logRuntimeError(new RuntimeException("Remove photo clicked, but photo not exists. Should not happen!"));
                }
            }
        });
    }

    /**
     * Implemented by the screen hosting the picker; refreshPhotoView and the load callback choose
     * which state it shows.
     */
    public interface PhotoPickerView {
        void showPhotoTooLarge();

        void showPhotoLoading();

        void showPhotoLoadingError();
    }

}
