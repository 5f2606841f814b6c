/*
 * Holds the three views handed to its constructor and returns the LinearLayout as its root. It
 * inflates nothing and looks up no views, so the caller must pass buttons it has already found.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.RectangleButton;

/** The edit-mode bottom bar of the share entry screen: undo and done. */
public final class EditBinding implements ViewBinding {

    public final LinearLayout root;
    public final RectangleButton buttonDone;
    public final RectangleButton buttonUndo;

    /**
     * Done is the second argument and undo the third; swapping them wires each button's handling
     * to the other one.
     */
    public EditBinding(LinearLayout root, RectangleButton buttonDone, RectangleButton buttonUndo) {
        this.root = root;
        this.buttonDone = buttonDone;
        this.buttonUndo = buttonUndo;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
