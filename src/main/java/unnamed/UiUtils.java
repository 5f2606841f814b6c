/*
 * Static factories for AlertDialogBuilder; both methods build an identical new builder from the
 * context, so callers may use either name.
 */
package unnamed;

import android.content.Context;

/**
 * New dialog builders for the screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static AlertDialogBuilder createDialogBuilder(Context context) {
        return new AlertDialogBuilder(context);
    }

    public static AlertDialogBuilder createAlertDialogBuilder(Context context) {
        return new AlertDialogBuilder(context);
    }
}
