package unnamed;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Watches the keyboard of a screen: the callback gets the keyboard's height (0 when hidden) as it changes. */
public final class ObserverUtils {

    private ObserverUtils() {
    }

    public static void observe(Activity activity, ActivityCallback callback) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> {
            callback.onResult(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }
}
