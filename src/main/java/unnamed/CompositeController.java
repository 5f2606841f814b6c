package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A part of the milestone details screen made of up to three parts (components); the first is
 * its listener. Built as the form (note and stats), the note editor and the stats.
 */
public class CompositeController extends NoteControllerBase {
    public static final Object Companion = new Object();

    public final Object arg0;
    public final Object arg1;
    public Object firstComponent;
    public Object secondComponent;
    public Object thirdComponent;

    public CompositeController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /** The note editor shows its field. */
    public void updateUi() {
        if (binding instanceof LayoutEditBinding) {
            ((LayoutEditBinding) binding).editText.setVisibility(View.VISIBLE);
            ((LayoutEditBinding) binding).buttonEdit.text.setText(net.syravo.R.string.edit);
        }
    }

    /** The note editor takes the focus and opens the keyboard. */
    public void startEditing() {
        if (binding instanceof LayoutEditBinding) {
            android.widget.EditText editText = ((LayoutEditBinding) binding).editText;
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
