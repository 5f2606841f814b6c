/*
 * Gives typed access to the views of the custom theme screen as a ViewBinding. The constructor
 * only stores the views it is given, and two of them are nested bindings of included layouts.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.TipView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/**
 * Binding of activity_custom_theme.
 */
public final class CustomThemeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final ScrollContainerLinearLayout containerRows;
    public final HeaderView header;
    /**
     * Included layouts come as their own bindings, so reach their views through these fields.
     */
    public final ChevronLayoutBinding layoutDelimiter;
    public final HeaderBinding layoutHeader;
    public final TipView tip;

    public CustomThemeBinding(RelativeLayout root, RectangleButton buttonPrimary, ScrollContainerLinearLayout containerRows,
                              HeaderView header, ChevronLayoutBinding layoutDelimiter, HeaderBinding layoutHeader, TipView tip) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.containerRows = containerRows;
        this.header = header;
        this.layoutDelimiter = layoutDelimiter;
        this.layoutHeader = layoutHeader;
        this.tip = tip;
    }

    /**
     * ViewBinding requires a root view; this one is the RelativeLayout given to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
