/*
 * A list row showing an icon, a name, an optional background, a badge and a round action button,
 * inflated from a layout and accessed through a generated binding. When the view is built from
 * XML, init reads the icon, colour and name attributes and applies them; subclasses can change the
 * fallback icon and colour by overriding the two default getters. The button has three modes.
 * showPlusButton sends clicks on both the button and the whole row to one listener.
 * showCrossButton makes only the button clickable, and hideButton removes the button along with
 * the row's click handling.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.databinding.ItemPlusButtonViews;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;

public class ItemWithPlusButtonView extends LinearLayout {

    private ItemPlusButtonViews views;

    public ItemWithPlusButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LinearLayout.inflate(context, R.layout.view_item_with_plus_button, this);

        // Binding must follow inflation because it looks up the children that were just added to
        // this view.
        views = ItemPlusButtonViews.bind(this);

        if (attributeSet != null) {
            // Attributes are read by index: 0 is the icon, 1 the colour, 2 the name. The indices
            // must match the order of R.styleable.ItemWithPlusButtonView.
            TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ItemWithPlusButtonView, 0, 0);
            try {
                // Set configurable stuff
                int colorId = a.getResourceId(1, getDefaultIconColor());
                int iconId = a.getResourceId(0, getDefaultIconRes());
                setIconWithColor(iconId, colorId);

                // A missing name attribute yields null, which TextView shows as empty text.
                String name = a.getString(2);
                setName(name);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }
    }

    /**
     * Clearing the container's listener and clickability means the row stops responding as well as
     * the button.
     */
    public void hideButton() {
        views.plusButton.setVisibility(GONE);
        views.container.setOnClickListener(null);
        views.container.setClickable(false);
    }

    /**
     * With iconId 0 an error is logged and the current icon is left as it is; with a colour id of
     * 0 the icon is cleared. Otherwise the drawable is tinted by ResourceUtils.
     */
    public void setIconWithColor(int iconId, int colorId) {
        if (iconId != 0) {
            if (colorId != 0) {
                views.icon.setImageDrawable(ResourceUtils.getTintedDrawable(getContext(), iconId, colorId));
            } else {
                views.icon.setImageDrawable(null);
            }
        } else {
            AppLogger.logError(new RuntimeException("Icon is not set!"));
        }
    }

    public void setBackgroundVisible(boolean visible) {
        views.background.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showCrossButton(View.OnClickListener onClickListener) {
        // Cross mode: only the red button triggers the listener and the row itself is made
        // unclickable.
        views.plusButton.setVisibility(VISIBLE);
        views.plusButton.setIconAndColor(R.drawable.ic_cross_in_circles, R.color.red);
        views.plusButton.setBackgroundCircleColors(R.color.transparent, R.color.red);
        views.plusButton.setOnClickListener(onClickListener);

        views.container.setOnClickListener(null);
        views.container.setClickable(false);
    }

    public void showPlusButton(View.OnClickListener onClickListener) {
        // Plus mode: the green button and the whole row call the same listener.
        views.plusButton.setVisibility(VISIBLE);
        views.plusButton.setIconAndColor(R.drawable.ic_plus, R.color.green);
        views.plusButton.setBackgroundCircleColors(R.color.transparent, R.color.green);
        views.plusButton.setOnClickListener(onClickListener);

        views.container.setOnClickListener(onClickListener);
        views.container.setClickable(true);
    }

    public void setBadgeVisible(boolean visible) {
        views.badge.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Colour resource used when the XML omits the colour attribute; subclasses may override it.
     */
    protected int getDefaultIconColor() {
        return R.color.gray_very_light;
    }

    protected int getDefaultIconRes() {
        return 0;
    }

    public void setIcon(Drawable icon) {
        views.icon.setImageDrawable(icon);
    }

    /**
     * nameId must be a string resource id; it is resolved and forwarded to the String overload.
     */
    public void setName(int nameId) {
        String name = getContext().getString(nameId);
        setName(name);
    }

    public void setName(String name) {
        views.name.setText(name);
    }

}
