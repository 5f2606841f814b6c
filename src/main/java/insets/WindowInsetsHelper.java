/*
 * Returns the AndroidX insets controller for a window and view. The controller sets system bar
 * appearance, such as light or dark icons, through one compat API.
 */
package insets;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The system bars' controller of a window.
 */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    public static WindowInsetsControllerCompat getController(Window window, View view) {
        return WindowCompat.getInsetsController(window, view);
    }
}
