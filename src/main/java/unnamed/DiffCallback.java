/*
 * DiffUtil callback over two raw lists, fed to DiffUtil.calculateDiff, for example through
 * DiffCalculator or DiffHelper. areItemsTheSame pairs rows across the lists, then
 * areContentsTheSame decides whether a paired row must be rebound. ColorItems pair by arg0,
 * ListItems by itemId and item, and anything else by equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** Compares an old list (arg1) with a new one (arg0) by equals; an item whose selection changed is the same item. */
public class DiffCallback extends DiffUtil.Callback {
    public final List newItems;
    public final List oldItems;
    public final Object arg2;

    /**
     * The new list comes first, then the old one; swapping them reverses every reported insert and
     * removal.
     */
    public DiffCallback(List newItems, List oldItems, Object arg2) {
        this.newItems = newItems;
        this.oldItems = oldItems;
        this.arg2 = arg2;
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
        // Only arg0 identifies a ColorItem, so toggling its selection keeps the same row and
        // DiffUtil reports a change, not a remove plus an insert.
        if (oldItem instanceof ColorItem && newItem instanceof ColorItem) {
            return Objects.equals(((ColorItem) oldItem).arg0, ((ColorItem) newItem).arg0);
        }
        if (oldItem instanceof ListItem && newItem instanceof ListItem) {
            // ListItems pair only when both the itemId and an equal item match.
            return ((ListItem) oldItem).itemId == ((ListItem) newItem).itemId
                    && Objects.equals(((ListItem) oldItem).item, ((ListItem) newItem).item);
        }
        // Mixed types, for example a ColorItem against a ListItem, fall through to plain equals.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = oldItems.get(oldPosition);
        Object newItem = newItems.get(newPosition);
        if (oldItem instanceof ColorItem && newItem instanceof ColorItem) {
            // Only selected is compared, so a ColorItem whose other fields changed while its
            // selection did not is reported unchanged and not rebound.
            return ((ColorItem) oldItem).selected == ((ColorItem) newItem).selected;
        }
        return Objects.equals(oldItem, newItem);
    }
}
