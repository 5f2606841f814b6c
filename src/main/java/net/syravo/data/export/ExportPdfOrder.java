/*
 * Entry orders for PDF export, each a KeyedItem pairing an int key with a display name resource.
 */
package net.syravo.data.export;

import android.content.Context;

import net.syravo.R;

import unnamed.KeyedItem;

public enum ExportPdfOrder implements KeyedItem {
    NEWEST_FIRST(1, R.string.newest_first),
    OLDEST_FIRST(2, R.string.oldest_first);
    public final int key;
    public final int nameResId;

    ExportPdfOrder(int key, int nameResId) {
        this.key = key;
        this.nameResId = nameResId;
    }

    /**
     * Returns the explicit key, so OLDEST_FIRST gives 2 where ordinal() would give 1.
     */
    public final int getKey() {
        return this.key;
    }

    /**
     * Resolves the name through the given Context's resources.
     */
    public final String getName(Context context) {
        return context.getString(this.nameResId);
    }
}
