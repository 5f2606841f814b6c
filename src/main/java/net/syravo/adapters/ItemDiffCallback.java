package net.syravo.adapters;

import androidx.recyclerview.widget.f_2;

import java.util.List;

import net.syravo.model.DayEntryGroup;

/**
 * Compares entry list snapshots so the list can animate changes instead of redrawing everything.
 */
public class ItemDiffCallback extends f_2.b_2 {
    private List<Object> oldItems, newItems;

    public ItemDiffCallback(List<Object> oldItems, List<Object> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Returns the size of the old list.
     */
    @Override
    public int d() {
        return oldItems.size();
    }

    /**
     * Returns the size of the new list.
     */
    @Override
    public int e() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldPosition, int newPosition) {
        Object oldItem = newItems.get(oldPosition);
        Object newItem = oldItems.get(newPosition);

        // Day groups are compared in full here, so a change to any entry in the day counts as a
        // difference.
        if (oldItem instanceof DayEntryGroup && newItem instanceof DayEntryGroup) {
            return oldItem.equals(newItem);
        } else if (oldItem instanceof EntriesAdapter.ActionItem && newItem instanceof EntriesAdapter.ActionItem) {
            return true;
        } else if (oldItem instanceof EntriesAdapter.PremiumTextItem && newItem instanceof EntriesAdapter.PremiumTextItem) {
            return true;
        } else if (oldItem instanceof EntriesAdapter.PremiumBannerItem && newItem instanceof EntriesAdapter.PremiumBannerItem) {
            return true;
        } else {
            return oldItem.equals(newItem);
        }
    }

    @Override
    public boolean b(int oldPosition, int newPosition) {
        Object oldItem = newItems.get(oldPosition);
        Object newItem = oldItems.get(newPosition);

        // Day groups are matched by date only, so a day keeps its identity while its entries
        // change.
        if (oldItem instanceof DayEntryGroup && newItem instanceof DayEntryGroup) {
            return ((DayEntryGroup) oldItem).getDate().equals(((DayEntryGroup) newItem).getDate());
        } else if (oldItem instanceof EntriesAdapter.ActionItem && newItem instanceof EntriesAdapter.ActionItem) {
            return true;
        } else if (oldItem instanceof EntriesAdapter.PremiumTextItem && newItem instanceof EntriesAdapter.PremiumTextItem) {
            return true;
        } else if (oldItem instanceof EntriesAdapter.PremiumBannerItem && newItem instanceof EntriesAdapter.PremiumBannerItem) {
            return true;
        } else {
            return oldItem.equals(newItem);
        }
    }
}
