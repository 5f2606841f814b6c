/*
 * Holder of a MaterialCardView root and the EditText inside it, both final and set by the
 * constructor. NewMilestonePhotoBinding keeps one as layoutNoteField.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** The note field of the new-milestone photo screen. */
public final class NoteFieldBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final EditText editText;

    public NoteFieldBinding(MaterialCardView rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
