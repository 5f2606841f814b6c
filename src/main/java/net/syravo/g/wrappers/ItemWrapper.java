package net.syravo.g.wrappers;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Pairs a displayable item with an int that holds how often the item occurs (its count), read
 * back through getItemId. Label, title and icon calls are forwarded unchanged to that item.
 */
public abstract class ItemWrapper<T extends Displayable> implements Displayable {
    private T item;
    private int itemId;

    public ItemWrapper(T item, int itemId) {
        this.itemId = itemId;
        this.item = item;
    }

    public int getItemId() {
        return itemId;
    }

    public T getItem() {
        return item;
    }

    @Override
    public String getLabel(Context context) {
        return item.getLabel(context);
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public Drawable getIcon(Context context, int padding) {
        return item.getIcon(context, padding);
    }
}
