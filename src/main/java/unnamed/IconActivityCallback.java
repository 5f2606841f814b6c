package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callbacks of the icon picker (screen, index): 2 discards the change and leaves, 0 keeps
 * editing, 3 is the list's action (nothing more to do).
 */
public class IconActivityCallback implements MaterialDialog.SingleButtonCallback {
    public final Object screen;
    public final int index;

    public IconActivityCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (index == 2 && screen instanceof Activity) {
            ((Activity) screen).finish();
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}
