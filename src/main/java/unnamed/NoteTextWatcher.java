/*
 * TextWatcher that acts only after each edit: it may first schedule the text on a debounced
 * action, then pass it to the controller's listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands a note field's text to its controller's listener. */
public class NoteTextWatcher implements TextWatcher {

    /**
     * Only the value 4 changes behaviour; with any other value the debounce step is skipped.
     */
    private final int kind;
    private final NoteControllerBase controller;

    public NoteTextWatcher(int kind, NoteControllerBase controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 4: the milestone details note goes through the editor's debounce.
        if (kind == 4 && controller instanceof CompositeController
                && ((CompositeController) controller).thirdComponent instanceof DebouncedAction) {
            ((DebouncedAction) ((CompositeController) controller).thirdComponent).schedule(s.toString());
        }
        // Runs for every kind, after any debounce scheduling, so with kind 4 both paths get the
        // same text. A listener that is not an ActivityAction is skipped silently.
        if (controller.listener instanceof ActivityAction) {
            ((ActivityAction) controller.listener).onNoteChanged(s.toString());
        }
    }
}
