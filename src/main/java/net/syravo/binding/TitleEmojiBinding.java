/*
 * Gives typed access to a LinearLayout root holding title, description and emoji texts, plus an
 * image icon that may be absent. bind requires description, emoji and title, and throws on the
 * first of them that is missing. icon is stored as found, null included, so callers must
 * null-check it before use.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class TitleEmojiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView emoji;

    /**
     * Null when the bound layout has no view with the icon id. This is the only field here that
     * can be null.
     */
    @Nullable
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private TitleEmojiBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
                              @NonNull TextView emoji, @Nullable ImageView icon,
                              @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.emoji = emoji;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleEmojiBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.emoji;
            TextView emoji = rootView.findViewById(id);
            if (emoji == null) {
                break missingId;
            }

            // The icon is optional and may be null.
            ImageView icon = rootView.findViewById(R.id.icon);

            // id is reassigned only for required views, so a missing title reports the title id,
            // never the icon id, even when the icon lookup just returned null.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, and a null icon is passed through unchanged.
            return new TitleEmojiBinding((LinearLayout) rootView, description, emoji, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
