package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen by its class.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void open(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
