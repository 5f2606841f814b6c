/*
 * Colour choices for PDF export, each a KeyedItem pairing an int key with a display name resource.
 */
package net.syravo.data.export;

import android.content.Context;

import net.syravo.R;

import unnamed.KeyedItem;

public enum ExportPdfColorVersion implements KeyedItem {
    COLOR(1, R.string.color),
    BLACK_AND_WHITE(2, R.string.black_and_white);
    public final int key;
    public final int nameResId;

    ExportPdfColorVersion(int key, int nameResId) {
        this.key = key;
        this.nameResId = nameResId;
    }

    /**
     * Returns the explicit key, so COLOR gives 1 where ordinal() would give 0.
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
