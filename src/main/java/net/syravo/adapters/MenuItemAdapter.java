/*
 * Extends the tag list with menu rows built from ButtonStyle objects and an EmptyItem placeholder
 * row. getItemViewType picks a code for these items, onCreateViewHolder and onBindViewHolder
 * handle those codes, and getUniqueItemId gives them ids. Every other item is passed to
 * TagListAdapter at each step. Menu-row clicks go to a second listener, separate from the
 * TagListener the superclass receives.
 */
package net.syravo.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.woxthebox.draglistview.DragItemAdapter;

import net.syravo.R;
import net.syravo.util.CircleIcons;
import net.syravo.views.common.ButtonStyle;

public class MenuItemAdapter extends TagListAdapter {

    /**
     * These codes are checked before the superclass, so a superclass view type with the same value
     * would be routed to these holders.
     */
    private static final int MENU_ITEM_TYPE = 101;
    private static final int MENU_ITEM_WITH_DESCRIPTION_TYPE = 102;
    private static final int EMPTY_ITEM_TYPE = 103;

    private MenuItemClickListener listener2;

    // ****************** INITIALIZATION ******************

    public MenuItemAdapter(TagListener listener, MenuItemClickListener listener2) {
        super(listener);
        this.listener2 = listener2;
    }

    // ****************** HOLDER CREATION ******************

    @NonNull
    @Override
    public DragItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        DragItemAdapter.ViewHolder holder;
        // Both menu codes share MenuItemViewHolder and differ only in the layout that is inflated.
        if (MENU_ITEM_TYPE == viewType) {
            View menuItemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_menu_item, viewGroup, false);
            holder = new MenuItemViewHolder(menuItemView, listener2);
        } else if (MENU_ITEM_WITH_DESCRIPTION_TYPE == viewType) {
            View menuItemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_menu_item_with_description, viewGroup, false);
            holder = new MenuItemViewHolder(menuItemView, listener2);
        } else if (EMPTY_ITEM_TYPE == viewType) {
            View menuItemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_empty_layout_create_activities, viewGroup, false);
            holder = new EmptyItemViewHolder(menuItemView);
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }

        return holder;
    }

    @Override
    public long getUniqueItemId(int position) {
        Object item = getItemList().get(position);
        int objectType = getItemViewType(position);

        if (MENU_ITEM_TYPE == objectType || MENU_ITEM_WITH_DESCRIPTION_TYPE == objectType) {
            // Ids are keyed by background color, so two styles with the same color share an id.
            // Example: a color int of -16777216 gives 100_000_000 - 16_777_216 = 83_222_784. The
            // long literal keeps large positive colors from overflowing an int.
            return 100_000_000L + ((ButtonStyle) item).getBackgroundColor();
        } else if (EMPTY_ITEM_TYPE == objectType) {
            // Every EmptyItem returns this same id.
            return 200_000_000;
        } else {
            return super.getUniqueItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemList().get(position);

        if (item instanceof ButtonStyle) {
            // A null or empty label selects the plain layout. Any other label selects the layout
            // that shows it as a description.
            return TextUtils.isEmpty(((ButtonStyle) item).getLabel()) ? MENU_ITEM_TYPE : MENU_ITEM_WITH_DESCRIPTION_TYPE;
        } else if (item instanceof EmptyItem) {
            return EMPTY_ITEM_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {
        // Superclass binding runs first for every row. Only menu rows are bound again here, since
        // EmptyItem rows carry no data.
        super.onBindViewHolder(holder, position);

        Object item = getItemList().get(position);
        int objectType = getItemViewType(position);
        if (MENU_ITEM_TYPE == objectType || MENU_ITEM_WITH_DESCRIPTION_TYPE == objectType) {
            ((MenuItemViewHolder) holder).bind((ButtonStyle) item);
        }
    }

    // ****************** VIEW HOLDERS ******************

    private class MenuItemViewHolder extends ViewHolder {

        private ImageView iconView;
        private TextView textView;
        private TextView descriptionView; // Optional

        MenuItemViewHolder(View view, MenuItemClickListener listener) {
            super(view, R.id.reorder_handle, false);

            iconView = view.findViewById(R.id.icon);
            textView = view.findViewById(R.id.text);
            descriptionView = view.findViewById(R.id.description);

            view.findViewById(R.id.clickable).setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // The style is looked up by the holder's position at click time, so it matches the
                // item currently in that row.
                ButtonStyle buttonStyle = (ButtonStyle) getItemList().get(pos);
                listener.onMenuItemClicked(buttonStyle);
            });
        }

        /**
         * The icon layers the border and stroke colors. The main text comes from getRippleColor(),
         * and the optional description comes from the same label that chose this layout.
         */
        public void bind(ButtonStyle buttonStyle) {
            iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(iconView.getContext(), buttonStyle.getBorderColor(), buttonStyle.getStrokeColor()));
            textView.setText(buttonStyle.getRippleColor());

            if (descriptionView != null) {
                descriptionView.setText(buttonStyle.getLabel());
            }
        }

    }

    /**
     * Static because it needs no adapter state; it binds nothing.
     */
    private static class EmptyItemViewHolder extends ViewHolder {

        public EmptyItemViewHolder(View itemView) {
            super(itemView, R.id.reorder_handle, false);
        }

    }

    // ****************** ITEMS ******************

    public static class EmptyItem {
    }

    // ****************** INTERFACES ******************

    public interface MenuItemClickListener {
        /**
         * Receives the ButtonStyle of the tapped row.
         */
        void onMenuItemClicked(ButtonStyle ds);
    }

}
