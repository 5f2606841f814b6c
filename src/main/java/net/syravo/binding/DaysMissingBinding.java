/*
 * Gives typed access to a list-row layout whose LinearLayout root contains one text view, and can
 * also inflate that layout itself. inflate builds the view tree, optionally attaches it to the
 * parent, and then calls bind. bind finds the text by id or throws.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DaysMissingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private DaysMissingBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DaysMissingBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new DaysMissingBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DaysMissingBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // parent is still passed while attachToParent is false, so the inflater can build layout
        // params from it. Attaching is left to the step below.
        View root = inflater.inflate(R.layout.list_item_entries_days_missing, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        // With false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing text view throws while the root is already in
        // parent.
        return bind(root);
    }
}
