package unnamed;

import android.widget.EditText;

/** Delayed actions of the milestone screens: 16, moves the name field's cursor to the end. */
public class ActionRunnable implements Runnable {

    private final int kind;
    private final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 16 && target instanceof BaseController
                && ((BaseController) target).binding instanceof NameFieldBinding) {
            EditText editText = ((NameFieldBinding) ((BaseController) target).binding).editText;
            editText.setSelection(editText.getText().length());
        }
    }
}
