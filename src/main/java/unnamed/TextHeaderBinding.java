/*
 * Binds the label and title TextViews of text_header_goals and exposes each one under two names,
 * so screens using either naming share the same views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Views of layout text_header_goals: a small label above a title. The screens name the label
 * textLabel or subtitle, and the title textTitle or title.
 */
public final class TextHeaderBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView textLabel;
    public final TextView textTitle;
    public final TextView subtitle;
    public final TextView title;

    private TextHeaderBinding(LinearLayout root, TextView textLabel, TextView textTitle) {
        this.root = root;
        this.textLabel = textLabel;
        this.textTitle = textTitle;
        // subtitle and title are aliases of textLabel and textTitle: the same view objects, not
        // separate views.
        this.subtitle = textLabel;
        this.title = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TextHeaderBinding bind(View rootView) {
        TextView label = rootView.findViewById(R.id.text_label);
        TextView title = rootView.findViewById(R.id.text_title);
        if (label == null || title == null) {
            // When both views are missing, the error names text_label, because the label is
            // checked first.
            int missing = label == null ? R.id.text_label : R.id.text_title;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missing));
        }
        return new TextHeaderBinding((LinearLayout) rootView, label, title);
    }
}
