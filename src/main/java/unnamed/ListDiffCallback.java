/*
 * Gives DiffUtil the sizes of, and item matches between, two lists held in public fields.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares two lists of the icon picker: icon ids by value, other rows by identity. */
public class ListDiffCallback extends DiffUtil.Callback {
    public final int kind;
    /**
     * oldItems and newItems must be set before DiffUtil calls this, since the size methods read
     * them.
     */
    public List oldItems;
    public List newItems;

    public ListDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem = oldItems.get(oldPosition);
        Object newItem = newItems.get(newPosition);
        // For example, an old Integer 7 and a new Integer 7 match. Two equal but separate objects
        // of another type do not.
        return oldItem instanceof Integer ? oldItem.equals(newItem) : oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Contents count as the same exactly when items do, so no matched item is reported as
        // changed.
        return areItemsTheSame(oldPosition, newPosition);
    }
}
