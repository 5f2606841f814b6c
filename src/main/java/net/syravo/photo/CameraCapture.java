/*
 * Takes a photo with the system camera app and returns it as a timestamp-named JPEG. launchCamera
 * points the TakePicture contract at one fixed temporary file. onCameraResult then renames that
 * file inside the capture directory and reports the new File, or an exception, to the Callback.
 * The launcher is registered in the constructor, so an instance has to be built while the activity
 * is still being created; release drops the callback and unregisters the launcher.
 */
package net.syravo.photo;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.photos.PhotoDirectories;
import net.syravo.util.AppLogger;
import net.syravo.util.FileUriHelper;

public class CameraCapture {

    /**
     * Gives names of the form yyyyMMdd_HHmmss.jpg; Locale.US keeps the digits ASCII whatever the
     * device language.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    private ActivityResultLauncher<Uri> cameraLauncher;
    private Callback callback;
    private StatsPresenter statsPresenter;

    private File photoDirectory;
    /**
     * Every launch targets this one file, and a successful capture is renamed away from it.
     */
    private File tempPhotoFile;
    private Uri photoUri;

    public interface Callback {
        void onPhotoCaptured(File file);

        void onError(Exception ex);
    }

    public CameraCapture(ComponentActivity activity, Callback callback, StatsPresenter statsPresenter) {
        this.callback = callback;
        this.cameraLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                (success) -> onCameraResult(success));
        this.statsPresenter = statsPresenter;

        this.photoDirectory = Modules.getModule(PhotoDirectories.class).getCaptureTempDir();
        this.tempPhotoFile = new File(photoDirectory, "recently_captured.jpg");
        // Computed once; every launch passes this same URI to the camera app.
        this.photoUri = FileUriHelper.getFileUri(activity, tempPhotoFile);
    }

    private void notifySuccess(File file) {
        if (callback != null) {
            callback.onPhotoCaptured(file);
        }
    }

    private void notifyError(Exception ex) {
        if (callback != null) {
            callback.onError(ex);
        }
    }

    private void onCameraResult(Boolean success) {
        // Boolean.TRUE.equals treats a null result like a cancel instead of failing on unboxing.
        if (Boolean.TRUE.equals(success)) {
            if (tempPhotoFile.exists() && tempPhotoFile.canRead()) {
                try {
                    Date photoDate = new Date();
                    File finalFile = new File(photoDirectory, dateFormat.format(photoDate) + ".jpg");
                    // Renaming frees the fixed temporary name for the next capture and gives each
                    // kept photo its own timestamped name; a false return is reported as an error.
                    boolean fileRenamed = tempPhotoFile.renameTo(finalFile);

                    if (fileRenamed) {
                        AppLogger.logInfo("photo_capture_success");

                        notifySuccess(finalFile);
                    } else {
                        notifyError(new Exception("Photo capture file was not renamed!"));
                    }
                } catch (Throwable t) {
                    notifyError(new Exception("Photo capture file cannot be renamed!"));
                }
            } else {
                notifyError(new Exception("Photo capture file is not existing or readable!"));
            }
        } else {
            // A cancelled or failed capture passes null, which
            // PhotoPickerController.onPhotoSelectError treats as nothing to show.
            notifyError(null);
        }
    }

    public void launchCamera() {
        statsPresenter.pauseFor(180000L);
        AppLogger.logInfo("photo_capture_clicked");

        // The temporary directory may not exist yet and has to be in place before the camera app
        // writes into it.
        photoDirectory.mkdirs();

        try {
            // ActivityNotFoundException means no app on the device handles the capture request; it
            // is logged and passed to the callback.
            cameraLauncher.launch(photoUri);
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(e);
            notifyError(e);
        }
    }

    /**
     * After this call, late camera results still reach onCameraResult but notify no one, and the
     * launcher can no longer launch.
     */
    public void release() {
        // Unregister callback
        this.callback = null;

        // Unregister from launcher
        this.cameraLauncher.unregister();
    }

}
