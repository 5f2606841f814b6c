/*
 * Lets the user pick several images from the system picker and copies each one into the app's
 * selection directory. The Listener then receives either the copied files or a cancel. setListener
 * starts the flow: PhotoStoragePermissionHandler checks read-storage access, onPermissionGranted
 * opens the GetMultipleContents picker, and onPhotosPicked turns each URI's display name into a
 * target File before copying the whole batch asynchronously. A missing name, a cursor failure or
 * any failed copy turns the whole batch into onCancelled, so the listener only ever receives
 * complete selections. The permission handler is an anonymous subclass that supplies the
 * permission, the asked-before preference and a dialog that can open app settings.
 */
package net.syravo.photo;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ValueCallback;
import net.syravo.presenter.Modules;
import net.syravo.photos.PhotoDirectories;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;

public class GalleryPhotoPicker implements PhotoStoragePermissionHandler.Callback {

    public interface Listener {
        void onPhotosSelected(List<File> files);

        void onCancelled();
    }

    private ComponentActivity activity;
    /**
     * Set by setListener; while it is null, results are dropped.
     */
    private Listener listener;
    private ActivityResultLauncher<String> pickLauncher;
    /**
     * Picked images are copied here under their display names.
     */
    private File photoDirectory;
    private PhotoStoragePermissionHandler permissionHelper;

    public GalleryPhotoPicker(ComponentActivity activity) {
        this.activity = activity;
        // Registration must happen before the activity is STARTED. When the user backs out,
        // GetMultipleContents returns an empty list, which is reported to the listener as a cancel.
        this.pickLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.GetMultipleContents(),
                (uris) -> onPhotosPicked(uris));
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
                // Runs when the handler finds the permission refused, no rationale to show, and
                // the asked flag already set. It shows a dialog whose action opens the app's
                // settings page.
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
     * Keeps only the last path segment of the provider's display name, so "albums/beach.jpg"
     * becomes "beach.jpg". Empty, "." and ".." are rejected, so the target sits directly inside
     * photoDirectory.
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

    private void notifyCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    private void notifyPhotosSelected(List<File> files) {
        if (listener != null) {
            listener.onPhotosSelected(files);
        }
    }

    private void onPhotosPicked(List<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            List<File> files = new ArrayList<>();

            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);

                // Each URI is queried separately for its display name. The cursor is closed on
                // both row paths before any copying starts.
                Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null) {
                    if (returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        String fileName = toFileName(returnCursor.getString(nameIndex));
                        returnCursor.close();

                        if (fileName != null) {
                            // Created lazily, only once a usable name is known.
                            photoDirectory.mkdirs();

                            File file = new File(photoDirectory, fileName);
                            files.add(file);
                        } else {
                            AppLogger.logError(new Throwable("Photo select cursor name is invalid!"));
                        }
                    } else {
                        returnCursor.close();
                        AppLogger.logError(new Throwable("Photo select cursor item not found!"));
                    }
                } else {
                    AppLogger.logError(new Throwable("Photo select cursor is null!"));
                }
            }

            // Copying runs only when every URI produced a target file, so uris and files line up
            // by index for copyUrisToFilesAsync. For example, three URIs with one null cursor give
            // two files; 2 != 3, so the listener gets onCancelled.
            if (files.size() == uris.size()) {
                FileUtils.copyUrisToFilesAsync(activity, uris, files, new ValueCallback<List<Boolean>>() {
                    @Override
                    public void onValue(List<Boolean> successes) {
                        // The batch is reported only if every file was copied.
                        for (Boolean success : successes) {
                            if (!Boolean.TRUE.equals(success)) {
                                AppLogger.logError(new Throwable("Photo select copying error!"));
                                notifyCancelled();
                                return;
                            }
                        }
                        notifyPhotosSelected(files);
                    }
                });
            } else {
                AppLogger.logError(new Throwable("Photo select copying error!"));
                notifyCancelled();
            }
        } else {
            AppLogger.logError(new Throwable("Photo select uri is null!"));
            notifyCancelled();
        }
    }

    @Override
    public void onPermissionGranted() {
        // The MIME filter limits the picker to image types.
        pickLauncher.launch("image/*");
    }

    @Override
    public void onPermissionDenied() {
        // A refused permission is reported as a plain cancel, with no error detail.
        notifyCancelled();
    }

    /**
     * Setting the listener also starts the permission check, and through it the picker, so call
     * this only when the user asks to pick photos.
     */
    public void setListener(Listener listener) {
        this.listener = listener;

        permissionHelper.requestPermission();
    }

}
