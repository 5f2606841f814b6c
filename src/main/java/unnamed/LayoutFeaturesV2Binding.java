/*
 * Wraps the given view and finds its header text by R.id.text_header once, in the constructor.
 * textHeader is null when the view has no such child, because findViewById returns null rather
 * than failing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the purchase screen's feature cards with their header.
 */
public final class LayoutFeaturesV2Binding implements ViewBinding {
    public final View root;
    public final TextView textHeader;

    private LayoutFeaturesV2Binding(View root) {
        this.root = root;
        this.textHeader = root.findViewById(R.id.text_header);
    }

    public static LayoutFeaturesV2Binding bind(View view) {
        return new LayoutFeaturesV2Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
