package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Permission checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Whether the app may post notifications. */
    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
