/*
 * Shows an icon picker grid in which IconSet category headers, Integer icon ids and a
 * MissingIconsItem banner share one list, set by setItems. Item classes map to view types 1, 2 and
 * 3. The internal IconClickListener handles clicks from both icon cells and the banner. An icon
 * click stores the selected id, rebinds everything so the tint follows the selection, and reports
 * the icon with the nearest preceding category. A banner click reports whether it sits among the
 * first ten positions.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.icons.CachedIcon;
import net.syravo.icons.IconSet;
import net.syravo.icons.PopularIconCategory;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.views.common.SyravoBanner;

public class IconPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView;
        }

        public void bind(IconSet category) {
            nameView.setText(category.getIconRes());
        }

    }

    /**
     * Tints its icon with the palette's primary color when selected and with icon_gray otherwise.
     * debugIdView is looked up only when showDebugIds is set, and stays null otherwise.
     */
    private static class IconViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private Context context;

        private TextView debugIdView;

        public IconViewHolder(View itemView, final IconClickListener listener, boolean showDebugIds) {
            super(itemView);

            this.context = itemView.getContext();
            this.iconView = itemView.findViewById(R.id.icon);

            // getAdapterPosition() may be -1, which the adapter's click listener ignores.
            itemView.setOnClickListener(view -> listener.onIconClicked(getAdapterPosition()));

            if (showDebugIds) {
                debugIdView = itemView.findViewById(R.id.debug_id);
                debugIdView.setVisibility(View.VISIBLE);
            }
        }

        public void bind(int iconId, boolean selected) {

            int selectedColor = ContextCompat.getColor(context, selected ? ColorPalette.getCurrent().getPrimaryColor() : R.color.icon_gray);
            iconView.setImageDrawable(ColorHelper.getTintedDrawable(context, CachedIcon.forId(iconId).getIconRes(), selectedColor));

            if (debugIdView != null) {
                debugIdView.setText(String.valueOf(iconId));
            }
        }

    }

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView, IconClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(view -> listener.onIconClicked(getAdapterPosition()));
        }
    }

    /**
     * Holds the caller's list from setItems as given, so clearItems empties that same list object.
     */
    private List<Object> items = Collections.emptyList();

    private int selectedIconId = 0;

    private IconClickListener clickListener;
    private LayoutInflater inflater;

    private boolean showDebugIds;

    public IconPickerAdapter(Context context, IconPickerListener listener, boolean showDebugIds) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = new IconClickListener() {
            @Override
            public void onIconClicked(int position) {
                // -1 marks a holder that is no longer at an adapter position.
                if (position != -1) {
                    Object item = items.get(position);
                    if (item instanceof Integer) {
                        selectedIconId = (int) item;
                        // Every row is rebound so the previously selected icon loses its
                        // highlight.
                        notifyDataSetChanged();
                        listener.onIconSelected(CachedIcon.forId(selectedIconId), findCategoryForPosition(position));
                    } else if (item instanceof MissingIconsItem) {
                        // For example, a banner at position 4 reports true, and one at position 10
                        // reports false.
                        listener.onMissingIconsAction(position < 10);
                    }
                }
            }
        };
        this.showDebugIds = showDebugIds;

        setHasStableIds(true);
    }

    /**
     * Walks backwards from the row before selectedPosition to the closest IconSet header. If none
     * is found, it logs and falls back to PopularIconCategory.ACTIVITY.
     */
    private IconSet findCategoryForPosition(int selectedPosition) {
        IconSet category = null;
        int checkPosition = selectedPosition;
        while (--checkPosition >= 0) {
            Object item = items.get(checkPosition);
            if (item instanceof IconSet) {
                category = (IconSet) item;
                break;
            }
        }

        if (category == null) {
            AppLogger.logRuntimeError(new IllegalStateException("Category was not found for position!"));
            category = PopularIconCategory.ACTIVITY;
        }

        return category;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stable ids come from the category's icon resource, the icon id itself, or -999 for the
     * banner and any other object.
     */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof IconSet) {
            return ((IconSet) item).getIconRes();
        } else if (item instanceof Integer) {
            return (int) item;
        } else {
            return -999L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof IconSet) {
            return 1;
        } else if (item instanceof Integer) {
            return 2;
        } else if (item instanceof MissingIconsItem) {
            return 3;
        }
        return 0;
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public int indexOfCategory(IconSet category) {
        int index = items.indexOf(category);
        if (index == -1) {
            AppLogger.logRuntimeError(new IllegalStateException("Category was not found. Suspicious!"));
        }

        return index;
    }

    /**
     * True for category headers and the banner, false for icon cells and unknown items.
     */
    public boolean isFullWidthPosition(int position) {
        int itemType = getItemViewType(position);
        return 1 == itemType || 3 == itemType;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only records the id (0 for null) without notifying, so the highlight changes on the next
     * bind.
     */
    public void setSelectedIcon(CachedIcon selectedIcon) {
        this.selectedIconId = selectedIcon == null ? 0 : selectedIcon.getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (1 == type) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            IconSet category = (IconSet) items.get(position);
            categoryViewHolder.bind(category);
        } else if (2 == type) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            int iconId = (int) items.get(position);
            iconViewHolder.bind(iconId, selectedIconId == iconId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = inflater.inflate(R.layout.list_item_icon_category, parent, false);
            return new CategoryViewHolder(view);
        } else if (2 == viewType) {
            View view = inflater.inflate(R.layout.list_item_icon, parent, false);
            return new IconViewHolder(view, clickListener, showDebugIds);
        } else if (3 == viewType) {
            Context context = parent.getContext();
            SyravoBanner bannerView = new SyravoBanner(context);
            // The banner text receives 2000 as its format argument; the final true is passed
            // straight to SyravoBanner.setContent.
            bannerView.setContent(
                    context.getString(R.string.missing_icons_question),
                    context.getString(R.string.missing_icons_description, 2000),
                    R.drawable.pic_man_with_telescope,
                    R.color.banner_ad_icons_gradient_left,
                    R.color.banner_ad_icons_gradient_right,
                    true
            );
            return new BannerViewHolder(bannerView, clickListener);
        }

        // Create invisible placeholder.
        AppLogger.logRuntimeError(new RuntimeException("Non-existing type!"));
        // An unknown view type still gets a blank holder, so the list does not fail.
        View view = new View(parent.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public interface IconPickerListener {

        void onIconSelected(CachedIcon icon, IconSet category);

        void onMissingIconsAction(boolean isNearTop);

    }

    public static class MissingIconsItem {
    }

    private interface IconClickListener {

        void onIconClicked(int position);

    }

}
