/*
 * Hands out one shared CachedIcon per numeric id and looks up its drawable resource lazily through
 * CategoryIconCatalog. On request it tints that drawable for the current theme.
 */
package net.syravo.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

import net.syravo.util.ColorHelper;

public class CachedIcon {

    private int id;
    /**
     * -1 means the resource has not been looked up yet, and getIconRes replaces it on first use.
     */
    private int iconRes = -1;

    /**
     * This map is static for the whole process, so forId returns the same instance for equal ids.
     * The resource is therefore looked up once per id, unless the catalog itself returns -1.
     */
    private static Map<Integer, CachedIcon> cache = new HashMap<>();

    private CachedIcon(int id) {
        this.id = id;
    }

    public static CachedIcon getDefault() {
        // A fixed fallback id. It goes through forId, so it shares the cached instance for that
        // id.
        return forId(274);
    }

    public static CachedIcon forId(int id) {
        CachedIcon cachedIcon = cache.get(id);
        if (cachedIcon == null) {
            cachedIcon = new CachedIcon(id);
            cache.put(id, cachedIcon);
        }
        return cachedIcon;
    }

    public int getId() {
        return id;
    }

    public Drawable getDrawable(Context context) {
        return ColorHelper.getThemedTintedDrawable(context, getIconRes());
    }

    public int getIconRes() {
        if (iconRes == -1) {
            iconRes = CategoryIconCatalog.getIconResource(id);
        }
        return iconRes;
    }

    public int getDrawableResId() {
        return getIconRes();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedIcon)) return false;
        CachedIcon that = (CachedIcon) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
