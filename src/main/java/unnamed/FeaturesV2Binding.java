/*
 * Wraps the feature cards section's root and looks up its header text view once, when bind() is
 * called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the premium feature cards section with its header.
 */
public final class FeaturesV2Binding implements ViewBinding {
    public final View root;
    public final TextView textHeader;

    private FeaturesV2Binding(View root) {
        this.root = root;
        // findViewById gives null when the layout has no R.id.text_header, and the binding then
        // holds null instead of failing.
        this.textHeader = root.findViewById(R.id.text_header);
    }

    public static FeaturesV2Binding bind(View view) {
        return new FeaturesV2Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
