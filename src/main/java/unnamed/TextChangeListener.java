package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the milestone screens: 6, the name field hands the new text to its controller's
 * listener; 5, the milestone settings screen's note.
 */
public class TextChangeListener implements TextWatcher {

    private final int kind;
    private final Object target;

    public TextChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 6 && target instanceof ScreenPresenter
                && ((ScreenPresenter) target).listener instanceof NameActivityCallback) {
            ((NameActivityCallback) ((ScreenPresenter) target).listener).onNameChanged(s.toString());
        }
        // 5: the milestone settings screen's note field.
        if (kind == 5 && target instanceof net.syravo.activities.MilestoneSettingsActivity) {
            ((net.syravo.activities.MilestoneSettingsActivity) target).onNoteChanged(s.toString());
        }
    }
}
