package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the notification permission (Android 13 and later) when the screen starts without it,
 * if asked to.
 */
public class NotificationChecker {

    private Activity activity;

    public NotificationChecker(Activity activity, boolean requestIfMissing) {
        this.activity = activity;
        if (requestIfMissing && Build.VERSION.SDK_INT >= 33 && !PermissionUtils.hasNotificationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
        }
    }

    public void dispose() {
        activity = null;
    }
}
