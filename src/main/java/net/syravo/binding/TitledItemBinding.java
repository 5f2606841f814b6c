/*
 * Binds a RelativeLayout row with a picture, a text column, a title and a description. bind
 * requires all four children in the order description, picture, texts, title and exposes only the
 * two text views.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class TitledItemBinding implements ViewBinding {

    private final RelativeLayout root;

    public final TextView description;

    public final TextView title;

    private TitledItemBinding(
            RelativeLayout root,
            TextView description,
            ImageView picture,
            LinearLayout texts,
            TextView title) {
        this.root = root;
        this.description = description;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static TitledItemBinding bind(View rootView) {
        // Keeps the id of the pending lookup. For example, a row lacking picture reports picture,
        // since description was already found and texts and title are never checked.
        int id;
        missingId:
        {
            id = R.id.description;
            TextView description;
            if ((description = rootView.findViewById(id)) != null) {
                id = R.id.picture;
                ImageView picture;
                if ((picture = rootView.findViewById(id)) != null) {
                    id = R.id.texts;
                    LinearLayout texts;
                    if ((texts = rootView.findViewById(id)) != null) {
                        id = R.id.title;
                        TextView title;
                        if ((title = rootView.findViewById(id)) != null) {
                            // The cast throws ClassCastException if the row's root is not a
                            // RelativeLayout.
                            return new TitledItemBinding((RelativeLayout) rootView, description, picture, texts, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
