/*
 * Checks that a freshly created entries database has, for each of four tables, exactly the column
 * names and order of that table's ALL array. A helper reads each table's header through an empty
 * query, and the single test compares it with the array.
 */
package net.syravo.database;

import static org.junit.Assert.assertArrayEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntriesDatabaseTest {

    /**
     * The LIMIT 0 query returns no rows, but the cursor still reports every column name in table
     * order. Try-with-resources closes the cursor once the array is taken.
     */
    private static String[] columns(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            return cursor.getColumnNames();
        }
    }

    /** The readers index rows by the *Columns arrays, so a new database must have those columns in that order. */
    @Test
    public void newDatabaseHasTheColumnsTheReadersIndex() {
        // The writable handle from the application-context instance is used, so opening it leaves
        // a created schema in place before any table is read.
        SQLiteDatabase db = EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();

        assertArrayEquals(MoodColumns.ALL, columns(db, "table_moods"));
        assertArrayEquals(TagGroupColumns.ALL, columns(db, "table_tag_groups"));
        assertArrayEquals(DebugLogColumns.ALL, columns(db, "table_debug_logs"));
        assertArrayEquals(SupportBackupLogColumns.ALL, columns(db, "table_support_backup_logs"));
    }
}
