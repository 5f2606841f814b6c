/*
 * Holds the debug quotes screen's views as typed fields; unlike most of the debug bindings, its
 * root is a LinearLayout, and getRoot returns it as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

/**
 * Binding of activity_debug_quotes.
 */
public final class DebugQuotesBinding implements ViewBinding {
    public final LinearLayout root;
    public final HeaderView header;
    public final LinearLayout itemReset;
    public final RecyclerScreenView recyclerView;

    /**
     * The root and itemReset share the LinearLayout type, so swapping them compiles but breaks
     * getRoot.
     */
    public DebugQuotesBinding(LinearLayout root, HeaderView header, LinearLayout itemReset, RecyclerScreenView recyclerView) {
        this.root = root;
        this.header = header;
        this.itemReset = itemReset;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
