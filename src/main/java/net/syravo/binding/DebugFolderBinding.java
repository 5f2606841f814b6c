/*
 * Gives typed access to a folder row whose LinearLayout root holds a name text and also serves as
 * the container for children the caller adds. inflate creates the layout, optionally attaches it
 * to the parent, and passes it to bind. bind requires only the name view.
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

public final class DebugFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout container;

    private DebugFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
                               @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.name = name;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugFolderBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The root layout is also the container.
            LinearLayout container = (LinearLayout) rootView;

            // rootView and container are the same object, so children added through container go
            // directly into the root. The cast makes a non-LinearLayout root fail with
            // ClassCastException.
            return new DebugFolderBinding((LinearLayout) rootView, name, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DebugFolderBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent while
        // attaching stays optional.
        View root = inflater.inflate(R.layout.debug_photos_folder, parent, false);
        // parent must be non-null when attachToParent is true. A missing name view then throws
        // with the root already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
