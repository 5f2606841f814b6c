/*
 * Time periods offered for PDF export, each a KeyedItem holding an int key, a display name
 * resource and a RangeProvider for the dates it covers.
 */
package net.syravo.data.export;

import android.content.Context;

import net.syravo.R;

import unnamed.IndexedCallback;
import unnamed.IndexedProvider;
import unnamed.IndexedSupplier;
import unnamed.KeyedItem;
import unnamed.RangeProvider;

public enum ExportPdfPeriod implements KeyedItem {
    LAST_SEVEN_DAYS(1, R.string.last_seven_days, new IndexedProvider(22)),
    LAST_THIRTY_DAYS(2, R.string.last_thirty_days, new IndexedSupplier(22)),
    LAST_WEEK(3, R.string.last_week, new IndexedCallback(23)),
    LAST_MONTH(4, R.string.last_month, new IndexedProvider(23)),
    ALL_TIME(5, R.string.all_time, new IndexedSupplier(23)),
    CUSTOM_INTERVAL(6, R.string.custom_interval, new IndexedCallback(24));
    public final int key;
    public final int nameResId;
    /**
     * Each constant gets its own instance, built from one of three Indexed types with a number
     * argument.
     */
    public final RangeProvider dateRangeProvider;

    ExportPdfPeriod(int key, int nameResId, RangeProvider dateRangeProvider) {
        this.key = key;
        this.nameResId = nameResId;
        this.dateRangeProvider = dateRangeProvider;
    }

    /**
     * Keys run 1 to 6 in declaration order, so LAST_MONTH gives 4 where ordinal() would give 3.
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
