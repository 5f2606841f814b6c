package unnamed;

/** A bulk-bar item (index, action): tapping the item's row runs the action. */
public class DragCallbackAdapter {
    public final int index;
    public final Runnable action;
    public ItemBinding item;

    public DragCallbackAdapter(int index, Runnable action) {
        this.index = index;
        this.action = action;
    }

    public void bind(ItemBinding item) {
        this.item = item;
        item.root.setOnClickListener(v -> action.run());
    }
}
