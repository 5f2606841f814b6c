/*
 * Holds the root, the nested edit button binding and the text field, all passed in by the caller.
 * Nothing is looked up or checked, so null views pass straight through.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** The milestone's note: its edit button and text field. */
public final class LayoutEditBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ButtonEditBinding buttonEdit;
    public final EditText editText;

    public LayoutEditBinding(RelativeLayout root, ButtonEditBinding buttonEdit, EditText editText) {
        this.root = root;
        this.buttonEdit = buttonEdit;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
