/*
 * Click listener that reaches the form's FormCallback through the form's first component.
 */
package unnamed;

import android.view.View;

/** 22: the form's "open settings" text opens the milestone's settings. */
public class FormClickListener implements View.OnClickListener {
    public final int kind;
    public final CompositeController form;

    public FormClickListener(int kind, CompositeController form) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // If the first component is not a FormCallback, the click does nothing.
        if (form.firstComponent instanceof FormCallback) {
            ((FormCallback) form.firstComponent).openSettings();
        }
    }
}
