package unnamed;

import android.view.View;

import net.syravo.activities.EditWritingTemplateActivity;

/** Focus of the template editor's title (0) or body (1) changed: the save button's margin and state follow. */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditWritingTemplateActivity activity;
    public final int kind;

    public FocusChangeListener(EditWritingTemplateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.binding().layoutTemplatesAndRtf.getRoot().setVisibility(
                kind == 1 && hasFocus ? View.VISIBLE : View.GONE);
        activity.updateRightMargin();
        activity.updateSaveButton();
    }
}
