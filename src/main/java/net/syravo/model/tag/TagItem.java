/*
 * Wraps a Tag as a list item with its own integer id and copies the tag's name at construction.
 * Labels therefore keep the name the tag had when the item was built, while title and icon are
 * read from the wrapped tag on each call.
 */
package net.syravo.model.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import net.syravo.g.wrappers.ItemWrapper;
import net.syravo.util.ColorHelper;

public class TagItem extends ItemWrapper<Tag> {
    private Drawable drawable;
    private Tag entity;
    private String name;
    private int id;

    public TagItem(Tag item, int id) {
        super(item, id);
        this.name = item.getName();
        // Left null here, so getDrawable falls through to the wrapped tag icon's own drawable.
        this.drawable = null;
        this.id = id;
        this.entity = item;
    }

    @Override
    public int getItemId() {
        return id;
    }

    public Drawable getDrawable(Context context) {
        if (drawable != null) {
            return drawable;
        } else if (entity != null) {
            return entity.getIcon().getDrawable(context);
        } else {
            return drawable;
        }
    }

    @Deprecated
    public String getName() {
        return name;
    }

    @Override
    public String getLabel(Context c) {
        return name;
    }

    @Override
    public String getTitle() {
        // Falls back to an empty title when no tag is held.
        return entity != null ? entity.getTitle() : "";
    }

    @Override
    public Drawable getIcon(Context context, int styleAttr) {
        // Tints the tag's icon resource with the colour resolved from styleAttr, the same way
        // Tag.getIcon does.
        return ColorHelper.getTintedDrawable(context, entity.getIcon().getIconRes(), ContextCompat.getColor(context, styleAttr));
    }
}
