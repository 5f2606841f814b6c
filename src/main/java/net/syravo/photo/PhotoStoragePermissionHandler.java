/*
 * Shared runtime-permission flow for the photo pickers. Subclasses name the permission, the
 * preference that records whether it was asked before, and the action to run when the system
 * dialog can no longer be shown. requestPermission picks one of four paths, and the
 * RequestPermission launcher reports the outcome to Callback as granted or denied. The launcher is
 * registered in the constructor, so the handler must be created during activity creation; release
 * unregisters it and drops the callback.
 */
package net.syravo.photo;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import net.syravo.AppPreferences;
import net.syravo.util.AppLogger;

public abstract class PhotoStoragePermissionHandler {

    private ComponentActivity activity;
    private Callback callback;
    private ActivityResultLauncher<String> permissionLauncher;

    public interface Callback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public PhotoStoragePermissionHandler(ComponentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (isGranted) -> onPermissionResult(isGranted));
    }

    protected abstract String getPermissionName();

    protected abstract AppPreferences.PreferenceKey<Boolean> getAskedPreference();

    protected abstract Runnable getSettingsAction();

    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            notifyPermissionGranted();
        } else {
            notifyPermissionDenied();
        }
    }

    private void notifyPermissionGranted() {
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    private void notifyPermissionDenied() {
        AppLogger.logInfo("photo_storage_permission_dialog_denied");

        if (callback != null) {
            callback.onPermissionDenied();
        }
    }

    /**
     * Order matters. An existing grant wins; next, a rationale flag means the user denied once and
     * can be asked again. Otherwise the asked preference separates a first request from a refusal
     * the system will no longer prompt for, since the rationale check returns false in both cases.
     */
    public void requestPermission() {
        String permission = getPermissionName();
        int permissionCheckResult = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
            // Permission has been already granted
            notifyPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Permission can be asked for again
            permissionLauncher.launch(permission);
            AppLogger.logInfo("photo_storage_permission_dialog_shown");
        } else if (!AppPreferences.getValue(getAskedPreference())) {
            // Permission was not granted yet and it was not asked yet.

            AppPreferences.putValue(getAskedPreference(), true);

            permissionLauncher.launch(permission);
            AppLogger.logInfo("photo_storage_permission_dialog_shown");
        } else {
            // Permission was not granted and it was asked. Ask user again in app settings
            AppLogger.logInfo("photo_storage_redirect_settings_dialog");
            // On this path the callback gets no result until requestPermission is called again.
            getSettingsAction().run();
        }
    }

    /**
     * Nothing is delivered after this, and the launcher cannot be used again.
     */
    public void release() {
        // Unregister callback
        this.callback = null;

        // Unregister from launcher
        this.permissionLauncher.unregister();
    }

}
