/*
 * Holder for the photo step of the new-milestone flow: root, button, header, a ScrollView, a note
 * text, and three nested holders for the milestone icon, note field and photo picker. The
 * constructor stores its eight arguments in the order given, without checks, and getRoot returns
 * the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** Views of activity_new_milestone_photo. */
public final class NewMilestonePhotoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final IconBinding layoutMilestoneIcon;
    /**
     * The note input is layoutNoteField.editText, inside the card layoutNoteField.rootView.
     */
    public final NoteFieldBinding layoutNoteField;
    public final PhotoPickerBinding layoutPhotoPicker;
    public final ScrollView scrollView;
    /**
     * A plain TextView, kept apart from the editable note field above.
     */
    public final TextView textNote;

    public NewMilestonePhotoBinding(RelativeLayout rootView, RectangleButton buttonPrimary, HeaderView header,
                                    IconBinding layoutMilestoneIcon, NoteFieldBinding layoutNoteField,
                                    PhotoPickerBinding layoutPhotoPicker, ScrollView scrollView, TextView textNote) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.layoutMilestoneIcon = layoutMilestoneIcon;
        this.layoutNoteField = layoutNoteField;
        this.layoutPhotoPicker = layoutPhotoPicker;
        this.scrollView = scrollView;
        this.textNote = textNote;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
