/*
 * Tells DiffUtil how two lists of entry items relate. Day groups are the same item when their
 * dates match, and unchanged when equals holds. The action, premium text and premium banner items
 * always match their own kind, and all other items fall back to equals. Each size getter and
 * position lookup reads the field opposite its name.
 */
package net.syravo.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import net.syravo.model.DayEntryGroup;

public class ItemDiffCallback extends DiffUtil.Callback {
    private List<Object> oldItems, newItems;

    public ItemDiffCallback(List<Object> oldItems, List<Object> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Callers pass the new list first, so oldItems holds the new list and newItems the old one.
     */
    @Override
    public int getNewListSize() {
        return oldItems.size();
    }

    @Override
    public int getOldListSize() {
        return newItems.size();
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted. Placeholder items return
     * true, so they are never reported as changed.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = newItems.get(oldPosition);
        Object newItem = oldItems.get(newPosition);

        if (oldItem instanceof DayEntryGroup && newItem instanceof DayEntryGroup) {
            return oldItem.equals(newItem);
        } else if (oldItem instanceof EntryListAdapter.ActionItem && newItem instanceof EntryListAdapter.ActionItem) {
            return true;
        } else if (oldItem instanceof EntryListAdapter.PremiumTextItem && newItem instanceof EntryListAdapter.PremiumTextItem) {
            return true;
        } else if (oldItem instanceof EntryListAdapter.PremiumBannerItem && newItem instanceof EntryListAdapter.PremiumBannerItem) {
            return true;
        } else {
            return oldItem.equals(newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem = newItems.get(oldPosition);
        Object newItem = oldItems.get(newPosition);

        // Example: an old group at index 3 and a new group at index 0 with the same date count as
        // one moved item. A group compared against a placeholder falls through to equals.
        if (oldItem instanceof DayEntryGroup && newItem instanceof DayEntryGroup) {
            return ((DayEntryGroup) oldItem).getDate().equals(((DayEntryGroup) newItem).getDate());
        } else if (oldItem instanceof EntryListAdapter.ActionItem && newItem instanceof EntryListAdapter.ActionItem) {
            return true;
        } else if (oldItem instanceof EntryListAdapter.PremiumTextItem && newItem instanceof EntryListAdapter.PremiumTextItem) {
            return true;
        } else if (oldItem instanceof EntryListAdapter.PremiumBannerItem && newItem instanceof EntryListAdapter.PremiumBannerItem) {
            return true;
        } else {
            return oldItem.equals(newItem);
        }
    }
}
