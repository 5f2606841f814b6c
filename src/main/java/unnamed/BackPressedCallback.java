package unnamed;

import androidx.activity.OnBackPressedCallback;

import net.syravo.activities.EditWritingTemplateActivity;

/** Back on the template editor: the keyboard goes, then the unsaved-changes check of onBackClick runs. */
public class BackPressedCallback extends OnBackPressedCallback {
    public final EditWritingTemplateActivity activity;

    public BackPressedCallback(EditWritingTemplateActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.onBackPressedHandled();
        activity.onBackClick();
    }
}
