package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import net.syravo.activities.EditWritingTemplateActivity;

/** The template's title changed: the save button is enabled only with a title and a text. */
public class TitleTextWatcher implements TextWatcher {
    public final EditWritingTemplateActivity activity;

    public TitleTextWatcher(int kind, EditWritingTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        activity.updateSaveButton();
    }
}
