/*
 * Wraps one row of the list_item_new_mood_icon layout. inflate builds the row and optionally
 * attaches it to a parent. bind pulls out the single icon ImageView and throws a
 * NullPointerException with the id's resource name when it is missing.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class NewMoodIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    private NewMoodIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewMoodIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // There is no one-argument overload here, so callers pass the parent and attachment flag
        // explicitly. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_new_mood_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewMoodIconBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = view.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new NewMoodIconBinding((LinearLayout) view, icon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
