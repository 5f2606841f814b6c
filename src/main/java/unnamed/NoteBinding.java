/*
 * Binding whose root is the note TextView itself. bind casts the given view, so a non-TextView
 * throws ClassCastException. The constructor is private, so bind is the only way to get one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The note of a share entry frame (layout_note). */
public final class NoteBinding implements ViewBinding {

    public final TextView root;

    private NoteBinding(TextView root) {
        this.root = root;
    }

    public static NoteBinding bind(View view) {
        return new NoteBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
