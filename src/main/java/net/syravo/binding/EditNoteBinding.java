/*
 * Binds the activity_edit_note layout to typed fields for the confirm-button frame, the note body
 * and title inputs, and a nested layout found by R.id.root_view. inflate builds the tree,
 * optionally adds it to a parent, then calls bind. bind walks six ids in order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * The save mini button and the scroll view must both exist for bind to succeed, but they are not
 * kept as fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.CircleButton;
import net.syravo.views.common.ScrollViewWithScrollListener;

public final class EditNoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutConfirmButton;

    @NonNull
    public final EditText note;

    @NonNull
    public final EditText noteTitle;

    /**
     * Resolved from R.id.root_view by searching from the passed view itself downward, so it is a
     * separate node from rootView unless the root carries that id.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    private EditNoteBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutConfirmButton, @NonNull EditText note,
            @NonNull EditText noteTitle, @NonNull RelativeLayout mainLayout,
            @NonNull CircleButton saveButtonMini, @NonNull ScrollViewWithScrollListener scrollView) {
        this.rootView = rootView;
        this.layoutConfirmButton = layoutConfirmButton;
        this.note = note;
        this.noteTitle = noteTitle;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, then attaches manually. With attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditNoteBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.layout_confirm_button;
            FrameLayout layoutConfirmButton = view.findViewById(id);
            if (layoutConfirmButton == null) {
                break missingId;
            }

            id = R.id.note;
            EditText note = view.findViewById(id);
            if (note == null) {
                break missingId;
            }

            id = R.id.note_title;
            EditText noteTitle = view.findViewById(id);
            if (noteTitle == null) {
                break missingId;
            }

            // The id is root_view while the field is mainLayout. rootView is instead the view
            // handed to bind.
            id = R.id.root_view;
            RelativeLayout mainLayout = view.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.save_button_mini;
            CircleButton saveButtonMini = view.findViewById(id);
            if (saveButtonMini == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollViewWithScrollListener scrollView = view.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout. This can happen only
            // after all six lookups succeed.
            return new EditNoteBinding((RelativeLayout) view, layoutConfirmButton, note, noteTitle,
                    mainLayout, saveButtonMini, scrollView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
