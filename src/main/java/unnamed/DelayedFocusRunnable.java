/*
 * Puts focus on the template's title field and then opens the keyboard for it; it is run after a
 * delay, so it first checks that the screen is still alive.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import net.syravo.activities.EditWritingTemplateActivity;

/** Focuses the template's title field and shows the keyboard for it. */
public class DelayedFocusRunnable implements Runnable {
    public final EditWritingTemplateActivity activity;

    public DelayedFocusRunnable(EditWritingTemplateActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen may have closed between posting and running; touching its views then would be
        // pointless.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Focus must come first, because the keyboard is shown for the focused title view.
        activity.binding().textTitle.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.binding().textTitle, InputMethodManager.SHOW_IMPLICIT);
    }
}
