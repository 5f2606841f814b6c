/*
 * Works as the vertical counterpart of SelectorView: up to five stacked item views in a padded,
 * rounded container, with no dividers. setObjects reveals and tags the first item views from a
 * list. setSelectedIndex or setSelectedObject records a selection, which updateItemStyles marks by
 * comparing each visible item's tag with it. The constructor sets default colours, draws the
 * container background and applies the text size to all five items.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.R;

import unnamed.ObjectSelector;
import unnamed.ViewUtils;
import unnamed.SelectableItem;
import unnamed.Logger;
import unnamed.VerticalSelectionListener;
import unnamed.ThemeUtils;
import unnamed.ItemClickListener2;
import unnamed.DrawableUtils;
import unnamed.DrawableFactory;

@SuppressWarnings("unchecked")
public class SelectorViewVertical extends LinearLayout implements ObjectSelector {

    public List<? extends SelectableItem> items;
    public Object selectedObject;
    public VerticalSelectionListener selectionListener;

    public static final int[] ITEM_IDS = {
            R.id.item_1,
            R.id.item_2,
            R.id.item_3,
            R.id.item_4,
            R.id.item_5
    };

    public int textSizePx;

    public int activeColor;
    public int activeTextColor;
    public int inactiveTextColor;

    public int backgroundColor;

    public SelectorViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_selector_vertical, this);

        // Empty until setObjects accepts a list, so setSelectedIndex logs and does nothing before
        // then.
        items = Collections.emptyList();

        setOrientation(VERTICAL);
        // The same normal_margin padding on all four sides keeps the highlighted items off the
        // container's rounded edge.
        int margin = ViewUtils.getDimensionPx(R.dimen.normal_margin, context);
        setPadding(margin, margin, margin, margin);

        // Defaults are the theme background, a white filled highlight with black text, and white
        // text on unselected items.
        backgroundColor = ViewUtils.getThemeColor(context);
        activeColor = context.getColor(R.color.white);
        activeTextColor = context.getColor(R.color.black);
        inactiveTextColor = context.getColor(R.color.white);
        textSizePx = context.getResources().getDimensionPixelSize(R.dimen.text_body_small_size);

        // The cast requires background_selector_vertical to be a GradientDrawable;
        // setBackgroundColorInt repeats these steps.
        GradientDrawable unselectedDrawable = (GradientDrawable) DrawableUtils.getDrawable(R.drawable.background_selector_vertical, getContext());
        unselectedDrawable.setColor(backgroundColor);
        setBackground(unselectedDrawable);

        // With no selection yet, every visible item gets the unselected style.
        updateItemStyles();

        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];

            TextView item = findViewById(id);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * Uses the large corner radius for both states and touches no divider; items that are not
     * VISIBLE are skipped and keep their old style.
     */
    public final void updateItemStyles() {
        Context context = getContext();
        int transparentColor = context.getColor(R.color.transparent);
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_large);

        for (int i = 0; i < 5; i++) {
            TextView item = findViewById(ITEM_IDS[i]);
            if (item.getVisibility() != VISIBLE) {
                continue;
            }

            Object object = item.getTag();
            // The selected item is the visible one whose tag equals selectedObject; it gets a
            // filled activeColor background and activeTextColor text.
            if (selectedObject != null && selectedObject.equals(object)) {
                GradientDrawable selectedBackground = DrawableFactory.createGradient(0);
                selectedBackground.setColor(activeColor);
                selectedBackground.setCornerRadius(cornerRadius);

                item.setBackground(selectedBackground);
                item.setTextColor(activeTextColor);
            } else {
                Drawable selectedBackground = ThemeUtils.createBackground(
                        context,
                        transparentColor,
                        cornerRadius,
                        0);

                item.setBackground(selectedBackground);
                item.setTextColor(inactiveTextColor);
            }
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];
            View item = findViewById(id);
            item.setEnabled(enabled);
        }
    }

    @Override
    public <T extends SelectableItem> void setObjects(List<T> items) {
        // An empty list or a list of more than five items is logged and ignored, leaving the
        // previous items and views as they were.
        if (items.size() <= 0 || items.size() > 5) {
            Logger.logError("Wrong number of items. Should not happen!");
            return;
        }

        Context context = getContext();

        this.items = items;

        // Shows and tags one item view per list entry and sets the rest GONE; styling waits for a
        // later selection call or updateItemStyles.
        for (int i = 0; i < 5; i++) {
            SelectableItem object = null;

            if (this.items.size() > i) {
                object = this.items.get(i);
            }

            TextView item = findViewById(ITEM_IDS[i]);
            if (object != null) {
                item.setVisibility(VISIBLE);
                item.setText(object.getName(context));
                item.setTag(object);
                item.setOnClickListener(new ItemClickListener2(19, this, object));
            } else {
                item.setVisibility(GONE);
            }
        }
    }

    @SafeVarargs
    public final <T extends SelectableItem> void setObjects(T... items) {
        setObjects(Arrays.asList(items));
    }

    @Override
    public void setSelectedIndex(int index) {
        // An index at or past the end is logged and leaves the selection unchanged.
        if (items.size() <= index) {
            Logger.logError("Index is out of bounds. Should not happen!");
            return;
        }

        selectedObject = items.get(index);
        updateItemStyles();
    }

    @Override
    public <T extends SelectableItem> void setSelectedObject(T object) {
        // The object is not checked against items; one that matches no tag leaves every item
        // unselected.
        this.selectedObject = object;
        updateItemStyles();
    }

    public <T extends SelectableItem> void setSelectionListener(VerticalSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public <T extends SelectableItem> T getSelectedObject() {
        // The cast is unchecked, so a wrong type argument fails where the caller uses the result.
        return (T) selectedObject;
    }

    public void setBackgroundColorInt(int colorInt) {
        this.backgroundColor = colorInt;
        // Refetches and tints the container drawable the same way the constructor does; item
        // backgrounds are not touched.
        GradientDrawable unselectedDrawable = (GradientDrawable) DrawableUtils.getDrawable(R.drawable.background_selector_vertical, getContext());
        unselectedDrawable.setColor(backgroundColor);
        setBackground(unselectedDrawable);
    }

    public void setActiveColorInt(int colorInt) {
        activeColor = colorInt;
        updateItemStyles();
    }

    public void setTextSizeInPx(int textSizePx) {
        // Stores the size and applies it in pixels to all five items, hidden ones included.
        this.textSizePx = textSizePx;

        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];
            TextView item = findViewById(id);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setInactiveTextColorInt(int colorInt) {
        this.inactiveTextColor = colorInt;
        updateItemStyles();
    }

    public void setActiveTextColorInt(int colorInt) {
        this.activeTextColor = colorInt;
        updateItemStyles();
    }
}
