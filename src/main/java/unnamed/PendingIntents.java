/*
 * Wraps PendingIntent.getActivity and getBroadcast so callers pass their usual flags and get
 * FLAG_IMMUTABLE added on API 23 and up.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * PendingIntent factories that add FLAG_IMMUTABLE where the platform asks for a mutability flag.
 */
public final class PendingIntents {

    private PendingIntents() {
    }

    private static int withImmutable(int flags) {
        // Below API 23 (M), the flags pass through unchanged. The OR keeps the caller's flags, so
        // FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, withImmutable(flags));
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, withImmutable(flags));
    }
}
