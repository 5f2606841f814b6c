/*
 * Photo options for PDF export, each a KeyedItem pairing an int key with a display name resource.
 */
package net.syravo.data.export;

import android.content.Context;

import net.syravo.R;

import unnamed.KeyedItem;

public enum ExportPdfPhotos implements KeyedItem {
    SMALL(1, R.string.small),
    LARGE(2, R.string.large),
    OFF(3, R.string.off);
    public final int key;
    public final int nameResId;

    ExportPdfPhotos(int key, int nameResId) {
        this.key = key;
        this.nameResId = nameResId;
    }

    /**
     * Returns the explicit key, so OFF gives 3 where ordinal() would give 2.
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
