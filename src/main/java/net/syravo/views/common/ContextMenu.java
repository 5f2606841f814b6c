/*
 * Popup menu shown as a card inside a caller-supplied overlay ViewGroup. Builder collects items,
 * delimiters and a tag, and build hands them to the private constructor, which makes the container
 * hide the menu on any touch-down, builds the card and its item views, and loads the sizes used
 * for placement. show adds the card at a position derived from an anchor location and makes the
 * container visible. Clicking an item hands the tag to that item's callback and then hides. hide
 * removes the card, hides the container and clears the tag.
 */
package net.syravo.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;

public class ContextMenu {

    private Context context;
    /**
     * Overlay that hosts the card; when it is null the card is never built, and show and hide do
     * nothing.
     */
    private ViewGroup container;

    // UI
    private MaterialCardView card;
    private LinearLayout itemsContainer;
    private int menuWidth;
    private int sidePadding;
    private int topBarHeight;

    // Data
    private Object tag;

    private void loadDimensions() {
        Resources resources = context.getResources();
        menuWidth = resources.getDimensionPixelSize(R.dimen.context_menu_width);
        sidePadding = resources.getDimensionPixelSize(R.dimen.context_menu_side_padding);
        topBarHeight = resources.getDimensionPixelSize(R.dimen.top_bar_height);
    }

    private void addMenuItems(List<MenuItem> items) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (MenuItem item : items) {
            // Delimiters are found by identity with the shared DELIMITER instance, since MenuItem
            // does not override equals.
            if (DELIMITER.equals(item)) {
                View delimiterView = inflater.inflate(R.layout.context_menu_delimiter, itemsContainer, false);
                itemsContainer.addView(delimiterView);
            } else {
                // Inflated with attachToRoot false so the item layout's own layout params are
                // kept, then added explicitly.
                TextView textView = (TextView) inflater.inflate(R.layout.context_menu_item, itemsContainer, false);
                textView.setText(item.title);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag field at click time, then hides the menu.
                        item.callback.accept(tag);
                        hide();
                    }
                });
                itemsContainer.addView(textView);
            }
        }
    }

    private void createCard() {
        card = new MaterialCardView(context);
        card.setRadius(ResourceUtils.getDimensionPixelSize2(context, R.dimen.corner_radius_small));
        card.setElevation(ResourceUtils.getDimensionPixelSize2(context, R.dimen.medium_elevation));
        // A clickable card consumes its own touches, so taps inside it do not reach the container
        // listener that hides the menu.
        card.setClickable(true);
        card.setCardBackgroundColor(ResourceUtils.getColor(context, R.color.foreground_element));

        itemsContainer = new LinearLayout(context);
        itemsContainer.setOrientation(LinearLayout.VERTICAL);
        card.addView(itemsContainer);
    }

    public void hide() {
        if (isShown() && container != null) {
            container.removeView(card);
            container.setVisibility(View.GONE);
            tag = null;
        }
    }

    public boolean isShown() {
        return card != null && card.getParent() != null;
    }

    /**
     * Example: location[0] 900, menuWidth 600, sidePadding 20 and xOffset 0 give leftMargin 320,
     * so the card's right edge sits 20 px past the anchor x. The top margin is clamped between 0
     * and the container height minus the measured card height. With an 1800 px container, a 400 px
     * card and a computed 1600, it becomes 1400.
     */
    public void show(int[] location, int yOffset, int xOffset) {
        if (!isShown()) {
            if (container != null) {
                container.removeView(card);
                card.measure(0, 0);
                int menuHeight = card.getMeasuredHeight();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = location[0] - menuWidth + sidePadding + xOffset;
                int topMargin = location[1] - sidePadding + yOffset + topBarHeight;
                params.topMargin = Math.max(0, Math.min(topMargin, container.getBottom() - menuHeight - container.getTop()));
                container.addView(card, params);
                container.setVisibility(View.VISIBLE);
            }
        } else {
            // A second show while visible only logs an error; the card is not moved.
            AppLogger.logRuntimeError(new RuntimeException("Context menu is already shown!"));
        }
    }

    private static final MenuItem DELIMITER = new MenuItem();

    private ContextMenu(ViewGroup container, List<MenuItem> items, Object tag) {
        this.container = container;
        if (container != null) {
            this.container.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch-down on the overlay hides the menu. Returning true consumes every
                    // touch, so nothing under the overlay receives it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        hide();
                    }

                    return true;
                }
            });

            // context must be set before createCard and loadDimensions, which both read it.
            this.context = container.getContext();
            this.tag = tag;
            createCard();
            addMenuItems(items);
            loadDimensions();
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Please implement touch container in activity layout."));
        }
    }

    /**
     * T is the type the callback receives. The menu passes its tag, and Builder does not check the
     * tag against T.
     */
    public static class MenuItem<T> {
        private String title;
        private Callback<T> callback;

        private MenuItem() {
            // Delimiter
        }

        public MenuItem(String title, Callback<T> callback) {
            this.title = title;
            this.callback = callback;
        }
    }

    public static class Builder {
        private List<MenuItem> items;
        private ViewGroup container;
        private Object tag;

        public <T> Builder(ViewGroup parent, T tag) {
            this.container = parent;
            this.tag = tag;
            this.items = new ArrayList<>();
        }

        public Builder addDelimiter() {
            items.add(DELIMITER);
            return this;
        }

        public <T> Builder addItem(MenuItem<T> item) {
            items.add(item);
            return this;
        }

        public ContextMenu build() {
            // A null tag is only logged; the menu is still built and callbacks receive null.
            if (tag == null) {
                AppLogger.logRuntimeError(new IllegalStateException("Tag should not be null!"));
            }
            return new ContextMenu(container, items, tag);
        }
    }

    public interface Callback<T> {
        void accept(T object);
    }
}
