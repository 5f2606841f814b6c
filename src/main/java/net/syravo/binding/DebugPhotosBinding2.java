/*
 * Wraps the activity_debug_photos_list layout in a typed holder. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up the required child views by id and fails
 * with a NullPointerException naming the first absent id. The result exposes the root
 * RelativeLayout and the no-photos text view.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DebugPhotosBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView noPhotosText;

    private DebugPhotosBinding2(@NonNull RelativeLayout rootView, @NonNull TextView noPhotosText,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootView2) {
        this.rootView = rootView;
        this.noPhotosText = noPhotosText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugPhotosBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugPhotosBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that parent without adding
        // it. Attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_debug_photos_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugPhotosBinding2 bind(@NonNull View view) {
        int id;
        // id always holds the id being checked, so a break leaves the missing one set for the
        // error message below.
        missingId: {
            id = R.id.no_photos_text;
            TextView noPhotosText = view.findViewById(id);
            if (noPhotosText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a missing child is reported before a wrong
            // root type raises ClassCastException.
            RelativeLayout rootView2 = (RelativeLayout) view;
            return new DebugPhotosBinding2(rootView2, noPhotosText, recyclerView, rootView2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
