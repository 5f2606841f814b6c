/*
 * Wraps an inflated text block and looks up its primary and secondary TextViews by id once, at
 * bind time, so callers read fields instead of searching the tree.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the purchase screen's text block: a primary and a secondary line.
 */
public final class PurchaseTextBinding implements ViewBinding {
    public final View root;
    public final TextView textPrimary;
    public final TextView textSecondary;

    private PurchaseTextBinding(View root) {
        this.root = root;
        // findViewById gives null when the id is missing, so a view without these ids leaves null
        // fields.
        this.textPrimary = root.findViewById(R.id.text_primary);
        this.textSecondary = root.findViewById(R.id.text_secondary);
    }

    public static PurchaseTextBinding bind(View view) {
        return new PurchaseTextBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
