/*
 * One object serves each callback role, and kind picks which entry point acts: onClick only for
 * kind 2, onResult only for kind 6, while onTextChange acts for any kind.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import jp.wasabeef.richeditor.RichEditor;

import net.syravo.activities.EditWritingTemplateActivity;

/**
 * The template editor's callbacks: 2 leave without saving (unsaved-changes dialog), 3 keep
 * editing, 5 the text changed, 6 the template was saved (the editor ends with RESULT_OK).
 */
public class EditTemplateCallback implements MaterialDialog.SingleButtonCallback, RichEditor.OnTextChangeListener,
        ResultCallback {
    public final EditWritingTemplateActivity activity;
    public final int kind;

    public EditTemplateCallback(EditWritingTemplateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (kind == 2) {
            // Leaves through the superclass back path, so the editor closes without saving.
            EditWritingTemplateActivity.callSuperBackClick(activity);
        }
    }

    @Override
    public void onTextChange(String text) {
        activity.updateSaveButton();
        // The fake editor shows only while the text is empty: "" gives VISIBLE, "Hi" gives GONE.
        activity.binding().fakeEditor.setVisibility(StringUtils.nullIfEmpty(text) != null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResult(Object result) {
        // The isFinishing check stops a late second result from setting the result and calling
        // finish again.
        if (kind == 6 && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
