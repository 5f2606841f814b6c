/*
 * Keeps the views of one menu item row as fields typed only as View, so callers must cast before
 * using widget-specific methods. Unlike the other bindings, it does not implement ViewBinding and
 * has no getRoot.
 */
package unnamed;

import android.view.View;

/**
 * The views of R.layout.view_menu_item.
 */
public class MenuItemBinding {

    /**
     * The row's top-level view, which plays the part that getRoot plays in ViewBinding classes.
     */
    public final View root;
    public final View background;
    public final View description;
    public final View enabledOverlay;
    public final View highlightOverlay;
    public final View icon;
    public final View name;
    public final View premiumTag;
    public final View switchButton;
    public final View text;

    /* The variant argument that the caller passes carries nothing the views need. */
    public MenuItemBinding(View root, View background, View description, View enabledOverlay, View highlightOverlay,
                           View icon, View name, View premiumTag, View switchButton, View text, int variant) {
        this.root = root;
        this.background = background;
        this.description = description;
        this.enabledOverlay = enabledOverlay;
        this.highlightOverlay = highlightOverlay;
        this.icon = icon;
        this.name = name;
        this.premiumTag = premiumTag;
        this.switchButton = switchButton;
        this.text = text;
    }
}
