package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.syravo.activities.NewTagSelectNameActivity;

/**
 * Keeps the new tag's name in step with the name field and enables save only for a name that is
 * not blank. kind tells the watcher's use (6: the new-tag name field).
 */
public class NameTextWatcher implements TextWatcher {

    private final int kind;
    private final NewTagSelectNameActivity activity;

    public NameTextWatcher(int kind, NewTagSelectNameActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        activity.tagEntry.setName(name);
        activity.saveButton.setEnabled(!TextUtils.isEmpty(name));
    }
}
