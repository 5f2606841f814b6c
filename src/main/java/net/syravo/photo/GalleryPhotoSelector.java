/*
 * Picks a single image through the system picker, copies it into the app's selection directory and
 * checks that the copy is a supported image type before handing it to a Listener. selectPhoto
 * starts the chain: PhotoStoragePermissionHandler checks read-storage access, onPermissionGranted
 * launches the GetContent picker, and onPhotoPicked resolves the display name, copies
 * asynchronously and then tests the MIME type. Failures arrive as onPhotoSelectError with an
 * exception, while a cancelled pick or refused permission passes null. Launchers are registered in
 * the constructor, so the instance must be built during activity creation; release detaches the
 * listener, the picker launcher and the permission handler.
 */
package net.syravo.photo;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.UnsupportedPhotoTypeException;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.photos.PhotoDirectories;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;

public class GalleryPhotoSelector implements PhotoStoragePermissionHandler.Callback {

    private ComponentActivity activity;
    private Listener listener;
    private ActivityResultLauncher<String> pickLauncher;
    private File photoDirectory;
    private PhotoStoragePermissionHandler permissionHelper;
    /**
     * Used only for its pauseFor calls before the picker is shown.
     */
    private StatsPresenter storage;

    public interface Listener {
        void onPhotoSelected(File file);

        void onPhotoSelectError(Exception e);
    }

    public GalleryPhotoSelector(ComponentActivity activity, Listener listener, StatsPresenter storage) {
        this.activity = activity;
        this.listener = listener;
        this.pickLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                (uri) -> onPhotoPicked(uri));
        this.storage = storage;

        this.photoDirectory = Modules.getModule(PhotoDirectories.class).getSelectTempDir();
        this.permissionHelper = new PhotoStoragePermissionHandler(
                activity,
                this) {

            @Override
            protected String getPermissionName() {
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            }

            @Override
            protected AppPreferences.PreferenceKey<Boolean> getAskedPreference() {
                return AppPreferences.wasReadStoragePermissionAlreadyAsked;
            }

            @Override
            protected Runnable getSettingsAction() {
                return () -> showPermissionContentDialog();
            }

            private void showPermissionContentDialog() {
                DialogFactory.createPhotoAccessPermissionContentDialog(activity, () -> openAppSettings()).show();
            }

            private void openAppSettings() {
                LinkOpener.openAppSettings(activity);
            }
        };
    }

    /**
     * HEIF is accepted only on API level O_MR1 or newer. Every other type, including a null MIME
     * type, is rejected; both "image/jpeg" and "image/jpg" are listed so either label passes.
     */
    private boolean isSupportedFormat(String mimeType) {
        return "image/webp".equals(mimeType) ||
                "image/jpeg".equals(mimeType) ||
                "image/jpg".equals(mimeType) ||
                "image/png".equals(mimeType) ||
                "image/bmp".equals(mimeType) ||
                ("image/heif".equals(mimeType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
    }

    /**
     * Keeps only the file-name part of the display name and returns null for empty, "." or "..",
     * so the copy is placed directly in photoDirectory.
     */
    private static String toFileName(String displayName) {
        if (displayName == null) {
            return null;
        }
        String name = new File(displayName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    private void notifyError(Exception e) {
        if (listener != null) {
            listener.onPhotoSelectError(e);
        }
    }

    private void notifyPhotoSelected(File file) {
        if (listener != null) {
            listener.onPhotoSelected(file);
        }
    }

    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            // The display name comes from the provider's first row; a missing cursor or an empty
            // result ends the flow with an error.
            Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (returnCursor != null) {
                if (returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String fileName = toFileName(returnCursor.getString(nameIndex));
                    // Closed before the copy starts, since only the name is needed from it.
                    returnCursor.close();

                    if (fileName != null) {
                        photoDirectory.mkdirs();

                        File file = new File(photoDirectory, fileName);
                        // The copy runs asynchronously, and the MIME check waits for it because it
                        // inspects the copied file.
                        FileUtils.copyUriToFileAsync(activity, uri, file, new ResultCallback<Void, Exception>() {
                            @Override
                            public void onSuccess(Void _void) {
                                String mimeType = FileUtils.getMimeType(file);

                                if (isSupportedFormat(mimeType)) {
                                    AppLogger.logInfo("photo_select_success");

                                    notifyPhotoSelected(file);
                                } else {
                                    AppLogger.logDebug("Unsupported format - " + mimeType);
                                    // PhotoPickerController turns this exception type into the
                                    // unsupported-format dialog rather than the general error
                                    // dialog.
                                    notifyError(new UnsupportedPhotoTypeException());
                                }
                            }

                            @Override
                            public void onError(Exception exception) {
                                notifyError(exception);
                            }
                        });
                    } else {
                        notifyError(new Exception("Photo select cursor name is null!"));
                    }
                } else {
                    returnCursor.close();

                    notifyError(new Exception("Photo select cursor item not found!"));
                }
            } else {
                notifyError(new Exception("Photo select cursor is null!"));
            }
        } else {
            // A null exception marks a cancelled pick; the controller shows nothing for it.
            notifyError(null);
        }
    }

    @Override
    public void onPermissionGranted() {
        storage.pauseFor(180000L);

        pickLauncher.launch("image/*");
    }

    @Override
    public void onPermissionDenied() {
        // Denial is reported like a cancel, with a null exception, so no error dialog appears.
        notifyError(null);
    }

    public void release() {
        // Unregister listener
        this.listener = null;

        this.pickLauncher.unregister();
        // Also releases the permission handler, so a permission result arriving later is dropped
        // too.
        this.permissionHelper.release();
    }

    /*----------------------- Public API ------------------------*/

    public void selectPhoto() {
        storage.pauseFor(180000L);

        AppLogger.logInfo("photo_select_clicked");

        // May resolve synchronously when access is already granted, launching the picker before
        // this method returns.
        permissionHelper.requestPermission();
    }

}
