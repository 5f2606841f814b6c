/*
 * Backs the icon picker list with one mixed items list. Integer items become tinted ImageView
 * cells, and every other item becomes a TextView row whose text depends on its type. Tapping an
 * unlocked icon makes it selectedIconId and redraws both the old cell and the new one.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.gui.TagIconSubCategory;

/**
 * Rows of the icon picker: icon ids (one grid cell each, the selected one marked, premium ones
 * dimmed while locked) and full-width rows (section titles, sub categories, spacers, banners).
 * Tapping an icon selects it.
 */
public class IconsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ICON = 0;
    private static final int TYPE_ROW = 1;

    /**
     * Holds Integer icon ids and row objects side by side; it is public, and changing it does not
     * notify the adapter, so every change needs a notify call.
     */
    public List items = new ArrayList<>();
    public LayoutInflater inflater;
    public int iconColor;
    public boolean debugIconIds;
    public Object actionCallback;
    public Object iconListener;
    public Object categoryListener;
    public boolean premiumLocked;
    /**
     * -1 stands for no selection.
     */
    public int selectedIconId = -1;

    /** The icon picker adapter of a screen's list (R.id.recycler_view), or null. */
    public static IconsAdapter of(Activity activity) {
        RecyclerView list = activity.findViewById(net.syravo.R.id.recycler_view);
        // Gives null when the screen has no such list or the list holds another adapter type.
        return list != null && list.getAdapter() instanceof IconsAdapter ? (IconsAdapter) list.getAdapter() : null;
    }

    public int getPositionOf(Object item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Integer items are icon cells; every other item, null included, is a full-width text row.
        return items.get(position) instanceof Integer ? TYPE_ICON : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code without layout params or styling, one view class per view type.
        View view = viewType == TYPE_ICON ? new ImageView(parent.getContext()) : new TextView(parent.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Integer) {
            int iconId = (Integer) item;
            ImageView view = (ImageView) holder.itemView;
            view.setImageDrawable(DimensionUtils.getTintedDrawable(Analytics.getIconDrawableResId(iconId), iconColor, view.getContext()));
            // Selection, alpha and description are set on every bind because a recycled view keeps
            // the state of its previous item.
            view.setSelected(iconId == selectedIconId);
            // Premium icons are dimmed to 40 percent opacity only while premiumLocked is set.
            view.setAlpha(premiumLocked && Analytics.isPremiumIcon(iconId) ? 0.4f : 1f);
            view.setContentDescription(debugIconIds ? String.valueOf(iconId) : null);
            view.setOnClickListener(v -> {
                // A tap on a locked premium icon returns early, so the selection stays as it was.
                if (premiumLocked && Analytics.isPremiumIcon(iconId)) {
                    return;
                }
                // The old selection is found by value: indexOf matches the first Integer item
                // equal to the id, and -1 skips the refresh when it is not in the list.
                int previous = items.indexOf(selectedIconId);
                selectedIconId = iconId;
                if (previous >= 0) {
                    notifyItemChanged(previous);
                }
                // The holder's current adapter position is read at tap time, so it still points at
                // this cell if items have moved since binding.
                notifyItemChanged(holder.getAdapterPosition());
            });
            return;
        }
        TextView view = (TextView) holder.itemView;
        // Rows take no taps, so the listener is cleared on each bind.
        view.setOnClickListener(null);
        if (item instanceof SectionHeaderItem) {
            view.setText(((SectionHeaderItem) item).title);
        } else if (item instanceof TagIconSubCategory) {
            view.setText(((TagIconSubCategory) item).titleRes);
        } else if (item instanceof SearchBarItem) {
            view.setText(((SearchBarItem) item).searchTerm);
        } else if (item instanceof NoResultsItem) {
            // NoResultsItem shows an ellipsis while a search is pending and empty text otherwise.
            view.setText(((NoResultsItem) item).searchPending ? "…" : "");
        } else {
            view.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
