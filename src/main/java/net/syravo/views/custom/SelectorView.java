/*
 * Shows up to five selectable items as a horizontal segmented control, with four divider views
 * between neighbouring items. setObjects fills and reveals the first item views from a list and
 * tags each TextView with its item. setSelectedIndex or setSelectedObject then records the
 * selection, and updateItemStyles restyles each visible item by comparing its tag with that
 * selection. Selection styling also hides the dividers on either side of the selected item, so no
 * line touches its filled background. Each colour and size setter stores its value and reapplies
 * only the styling it affects.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import unnamed.SelectorViewHolder;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.SelectionListener2;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.ItemClickListener2;
import unnamed.DrawableUtils;
import unnamed.DrawableFactory;

public class SelectorView extends LinearLayout implements ObjectSelector {

    public final SelectorViewHolder binding;

    /**
     * Items currently shown, in display order; empty until setObjects accepts a list of one to
     * five items.
     */
    public List<? extends SelectableItem> items;
    /**
     * Compared with equals against each item's tag, so it need not be the same instance that
     * setObjects received.
     */
    public Object selectedObject;
    public SelectionListener2 selectionListener;

    public static final int[] ITEM_IDS = {
            R.id.item_1,
            R.id.item_2,
            R.id.item_3,
            R.id.item_4,
            R.id.item_5
    };

    /**
     * As the code uses it, divider k sits between item k and item k + 1: the divider before item i
     * is DIVIDER_IDS[i - 1].
     */
    public static final int[] DIVIDER_IDS = new int[] {
            R.id.divider_1,
            R.id.divider_2,
            R.id.divider_3,
            R.id.divider_4
    };

    public int textSizePx;
    public int activeColor;
    public int activeTextColor;
    public int inactiveTextColor;
    public int dividerColor;
    public int backgroundColor;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_selector, this);
        // Each check first records its id here, so the first view not found is the one named in
        // the error below.
        int missingId = R.id.divider_1;
        if (ViewFinder.findChildViewById(this, R.id.divider_1) != null) {
            missingId = R.id.divider_2;
            if (ViewFinder.findChildViewById(this, R.id.divider_2) != null) {
                missingId = R.id.divider_3;
                if (ViewFinder.findChildViewById(this, R.id.divider_3) != null) {
                    missingId = R.id.divider_4;
                    if (ViewFinder.findChildViewById(this, R.id.divider_4) != null) {
                        missingId = R.id.item_1;
                        if ((TextView) ViewFinder.findChildViewById(this, R.id.item_1) != null) {
                            missingId = R.id.item_2;
                            if ((TextView) ViewFinder.findChildViewById(this, R.id.item_2) != null) {
                                missingId = R.id.item_3;
                                if ((TextView) ViewFinder.findChildViewById(this, R.id.item_3) != null) {
                                    missingId = R.id.item_4;
                                    if ((TextView) ViewFinder.findChildViewById(this, R.id.item_4) != null) {
                                        missingId = R.id.item_5;
                                        if ((TextView) ViewFinder.findChildViewById(this, R.id.item_5) != null) {
                                            binding = new SelectorViewHolder(3, this);
                                            items = Collections.emptyList();

                                            setOrientation(LinearLayout.HORIZONTAL);
                                            backgroundColor = context.getColor(R.color.selector_inactive_on_foreground);
                                            // Only attribute 0 of the SelectorView styleable is
                                            // read, as the background colour; without attrs or
                                            // without that attribute, the inactive-on-foreground
                                            // colour stays.
                                            if (attrs != null) {
                                                TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                                                        R.styleable.SelectorView, 0, 0);
                                                try {
                                                    backgroundColor = a.getColor(0,
                                                            context.getColor(R.color.selector_inactive_on_foreground));
                                                } finally {
                                                    a.recycle();
                                                }
                                            }

                                            activeColor = context.getColor(R.color.selector_active_background);
                                            activeTextColor = context.getColor(R.color.always_black);
                                            inactiveTextColor = context.getColor(R.color.black);
                                            dividerColor = context.getColor(R.color.light_gray);
                                            textSizePx = context.getResources()
                                                    .getDimensionPixelSize(R.dimen.text_body_small_size);

                                            // Runs with no selection, so every visible item gets
                                            // the inactive look, and the divider before each
                                            // visible item after the first is made visible.
                                            applyBackground();
                                            updateItemStyles();

                                            for (int i = 0; i < 4; i++) {
                                                View divider = ((SelectorView) binding.selectorView)
                                                        .findViewById(DIVIDER_IDS[i]);
                                                divider.setBackgroundColor(dividerColor);
                                            }
                                            applyTextSize();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Fetches the background_selector drawable again on each call and tints it with
     * backgroundColor; the cast requires that resource to be a GradientDrawable.
     */
    public final void applyBackground() {
        GradientDrawable unselectedDrawable = (GradientDrawable) DrawableUtils.getDrawable(R.drawable.background_selector, getContext());
        unselectedDrawable.setColor(backgroundColor);
        setBackground(unselectedDrawable);
    }

    /**
     * Visits the five item views and skips any that is not VISIBLE, so items hidden by setObjects
     * keep whatever background and colour they had.
     */
    public final void updateItemStyles() {
        Context context = getContext();
        int transparentColor = context.getColor(R.color.transparent);

        for (int i = 0; i < 5; i++) {
            TextView item = ((SelectorView) binding.selectorView).findViewById(ITEM_IDS[i]);
            if (item.getVisibility() != VISIBLE) {
                continue;
            }

            Object object = item.getTag();
            // The selected item gets a filled, rounded background in activeColor and text in
            // activeTextColor.
            if (selectedObject != null && selectedObject.equals(object)) {
                GradientDrawable selectedBackground = DrawableFactory.createGradient(0);
                selectedBackground.setColor(activeColor);
                int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_small);
                selectedBackground.setCornerRadius(cornerRadius);

                item.setBackground(selectedBackground);

                // Index 0 has no divider before it; for later items, the divider just before the
                // selection is hidden.
                if (i > 0 && i < 5) {
                    View prevDivider = ((SelectorView) binding.selectorView).findViewById(DIVIDER_IDS[i - 1]);
                    if (prevDivider.getVisibility() == VISIBLE) {
                        prevDivider.setVisibility(INVISIBLE);
                    }
                }

                item.setTextColor(activeTextColor);
            } else {
                if (i > 0 && i < 5) {
                    View divider = ((SelectorView) binding.selectorView).findViewById(DIVIDER_IDS[i - 1]);

                    // Hide the divider right after the selected item
                    boolean currentFound = false;
                    // currentFound is true when the item before this one is selected, which means
                    // this divider borders the selection on its right side.
                    if (selectedObject != null && !items.isEmpty()) {
                        if (i - 1 < items.size()) {
                            currentFound = items.get(i - 1).equals(selectedObject);
                        } else {
                            Logger.logError("Position is out of range. Should not happen!");
                        }
                    }

                    // With three items and the middle one selected, item 1 hides divider 0 as the
                    // selection, and item 2 finds items.get(1) selected and hides divider 1, so no
                    // line touches the highlight. Dividers become VISIBLE again on later passes
                    // once they no longer border the selection.
                    if (divider.getVisibility() == VISIBLE && currentFound) {
                        divider.setVisibility(INVISIBLE);
                    } else if (divider.getVisibility() != VISIBLE && !currentFound) {
                        divider.setVisibility(VISIBLE);
                    }
                }

                DisplayMetrics displayMetrics = ThemeUtils.displayMetrics;
                // Unselected items get a background from ThemeUtils built on the transparent
                // colour with the small corner radius.
                Drawable selectedBackground = ThemeUtils.createBackground(
                        context,
                        transparentColor,
                        context.getResources().getDimensionPixelSize(R.dimen.corner_radius_small),
                        0);

                item.setBackground(selectedBackground);
                item.setTextColor(inactiveTextColor);
            }
        }

    }

    /**
     * Applies textSizePx in pixel units to all five items, hidden ones included.
     */
    public final void applyTextSize() {
        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];

            TextView item = ((SelectorView) binding.selectorView).findViewById(id);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * The cast is unchecked, so a caller asking for the wrong item type gets a ClassCastException
     * where it uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends SelectableItem> T getSelectedObject() {
        return (T) selectedObject;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The container's enabled state does not reach its children, so each item view is switched
        // here as well.
        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];
            View item = ((SelectorView) binding.selectorView).findViewById(id);
            item.setEnabled(enabled);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        for (int i = 0; i < 5; i++) {
            int id = ITEM_IDS[i];

            TextView item = ((SelectorView) binding.selectorView).findViewById(id);
            item.setEllipsize(where);
        }
    }

    @Override
    public <T extends SelectableItem> void setObjects(List<T> items) {
        // An empty list or a list of more than five items is logged and ignored, which leaves the
        // previous items, views and selection in place.
        if (items.size() <= 0 || items.size() > 5) {
            Logger.logError("Wrong number of items. Should not happen!");
            return;
        }

        Context context = getContext();

        this.items = items;

        // With n items, the first n - 1 dividers become INVISIBLE and keep their width, and the
        // rest become GONE: for 3 items, dividers 0 and 1 are invisible and dividers 2 and 3 are
        // gone. They stay invisible until updateItemStyles runs, which this method does not call,
        // so a selection call should follow.
        for (int i = 0; i < 4; i++) {
            View spacer = ((SelectorView) binding.selectorView).findViewById(DIVIDER_IDS[i]);
            spacer.setVisibility(i < items.size() - 1 ? INVISIBLE : GONE);
        }

        // Item slots past the end of the list are hidden with GONE, so the row shrinks to the
        // items present.
        for (int i = 0; i < 5; i++) {
            SelectableItem object = null;

            if (this.items.size() > i) {
                object = this.items.get(i);
            }

            TextView item = ((SelectorView) binding.selectorView).findViewById(ITEM_IDS[i]);
            if (object != null) {
                item.setVisibility(VISIBLE);
                item.setText(object.getName(context));
                item.setTag(object);
                // Each item gets a new ItemClickListener2 built with this view and its item.
                item.setOnClickListener(new ItemClickListener2(18, this, object));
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
        // The object is not checked against items; one that matches no item tag leaves every item
        // in the inactive style.
        this.selectedObject = object;
        updateItemStyles();
    }

    public <T extends SelectableItem> void setSelectionListener(SelectionListener2 selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always measured exactly, as the selector_height dimension limited by the
        // parent. With a 48 px dimension, an AT_MOST 40 spec gives 40, an EXACTLY 60 spec gives 60
        // and UNSPECIFIED gives 48.
        int heightSpec = ViewUtils.getDimensionPx(R.dimen.selector_height, getContext());
        heightSpec = resolveSize(heightSpec, heightMeasureSpec);
        heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setBackgroundColorInt(int colorInt) {
        this.backgroundColor = colorInt;
        applyBackground();
    }

    public void setActiveColorInt(int colorInt) {
        activeColor = colorInt;
        updateItemStyles();
    }

    /**
     * Recolours all four dividers directly; no restyle pass is needed, because updateItemStyles
     * changes only divider visibility.
     */
    public void setDividerColorInt(int colorInt) {
        this.dividerColor = colorInt;

        for (int i = 0; i < 4; i++) {
            View divider = ((SelectorView) binding.selectorView).findViewById(DIVIDER_IDS[i]);
            divider.setBackgroundColor(dividerColor);
        }
    }

    public void setTextSizeInPx(int textSizePx) {
        this.textSizePx = textSizePx;
        applyTextSize();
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
