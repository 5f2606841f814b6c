/*
 * Counts the distinct assets of type "1" linked to the entries of one month with a single SQL
 * query, and returns 0 when no row comes back.
 */
package net.syravo.modules.business;

import android.database.Cursor;

import java.time.YearMonth;

import unnamed.ExecutorHolder;

/**
 * Counts photos in the database.
 */
public class PhotoManagerImpl implements PhotoManager {

    public PhotoManagerImpl() {
    }

    /** Entries keep their month from 0 (January) to 11. */
    @Override
    public int countPhotos(YearMonth month) {
        // Entries store months 0 to 11 but YearMonth gives 1 to 12, so March binds month "2".
        // DISTINCT counts an asset once even when several entries of the month link it.
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase().rawQuery(
                "SELECT COUNT(DISTINCT table_assets.id) FROM table_assets"
                        + " JOIN table_entries_with_assets ON (table_entries_with_assets.id_asset = table_assets.id)"
                        + " JOIN table_entries ON (table_entries.id = table_entries_with_assets.id_entry)"
                        + " WHERE table_assets.type = ? AND table_entries.year = ? AND table_entries.month = ?",
                new String[]{"1", String.valueOf(month.getYear()), String.valueOf(month.getMonthValue() - 1)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closes the cursor even when reading throws.
            cursor.close();
        }
    }
}
