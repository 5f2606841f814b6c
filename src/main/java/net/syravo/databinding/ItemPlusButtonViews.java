/*
 * Wraps an already inflated row view and resolves its six child views by id once, when bind is
 * called, so later use of the fields does no lookups.
 */
package net.syravo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

/**
 * The views of R.layout.view_item_with_plus_button, looked up once.
 */
public final class ItemPlusButtonViews {

    public final View container;
    public final View background;
    public final ImageView icon;
    public final TextView name;
    public final View badge;
    public final CircleButton2 plusButton;

    /**
     * Lookups search root and its descendants; any id absent from the layout leaves its field
     * null.
     */
    private ItemPlusButtonViews(View root) {
        container = root.findViewById(R.id.container);
        background = root.findViewById(R.id.background);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
        badge = root.findViewById(R.id.badge);
        plusButton = root.findViewById(R.id.plus_button);
    }

    /**
     * Each call does a fresh set of lookups; nothing is cached between calls.
     */
    public static ItemPlusButtonViews bind(View root) {
        return new ItemPlusButtonViews(root);
    }
}
