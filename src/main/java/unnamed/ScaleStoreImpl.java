/*
 * Reads and writes scales as JSON text in table_scales, each row keyed by the scale's id. getAll
 * parses every row and getById scans that list. save writes a batch in one transaction. apply
 * reads the current list, lets a ScaleChange edit a copy, deletes rows whose ids drop out and
 * saves the rest, all in one transaction. The public methods that touch the database are
 * synchronized on the store.
 */
package unnamed;

import net.syravo.util.AppLogger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.scales.Scale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scales stored in table_scales of the entries database, one row per scale holding its JSON.
 * Calls are synchronous; the data module runs them in the background.
 */
public final class ScaleStoreImpl implements ScaleStore {

    @Override
    public synchronized List<Scale> getAll() {
        List<Scale> scales = new ArrayList<>();
        // Column 0 is the id and column 1 the JSON, so the scales come back in ascending id order.
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase().rawQuery("SELECT id, json FROM table_scales ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                // A row whose JSON fails to parse is logged and skipped, so one bad row does not
                // hide the others.
                try {
                    Scale scale = new Scale(new JSONObject(cursor.getString(1)));
                    scale.setId(cursor.getLong(0));
                    scales.add(scale);
                } catch (JSONException e) {
                    AppLogger.logError("Stored scale cannot be read: " + e.getMessage());
                }
            }
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
        return scales;
    }

    @Override
    public Scale getById(long id) {
        // There is no keyed query: it loads every row and returns the first scale with a matching
        // id, or null when none matches.
        for (Scale scale : getAll()) {
            if (scale.getId() == id) {
                return scale;
            }
        }
        return null;
    }

    /** Scales with an id replace their row, the others get a new row and id. */
    @Override
    public synchronized void save(List<Scale> scales) {
        SQLiteDatabase db = ExecutorHolder.dbHelper.getDatabase();
        db.beginTransaction();
        try {
            for (Scale scale : scales) {
                ContentValues values = new ContentValues();
                values.put("json", scale.toJson().toString());
                // A positive id overwrites that row. An id of 0 or below inserts a new row, and
                // the new row id is written back onto the scale object itself.
                if (scale.getId() > 0) {
                    values.put("id", scale.getId());
                    db.replace("table_scales", null, values);
                } else {
                    scale.setId(db.insert("table_scales", null, values));
                }
            }
            // A JSONException skips this mark, so endTransaction rolls back the whole batch, not
            // just the failing scale.
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            AppLogger.logError("Scale cannot be written: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /** Scales the change removes from the list are deleted. */
    @Override
    public synchronized void apply(ScaleChange change) {
        // The change edits a copy, so the old list stays available for working out which ids
        // disappeared.
        List<Scale> before = getAll();
        List<Scale> after = new ArrayList<>(before);
        change.applyTo(after);
        java.util.Set<Long> kept = new java.util.HashSet<>();
        for (Scale scale : after) {
            kept.add(scale.getId());
        }
        SQLiteDatabase db = ExecutorHolder.dbHelper.getDatabase();
        db.beginTransaction();
        try {
            // For example, before holds ids 1, 2 and 3, and after holds 1, 3 and a new scale with
            // id 0. Row 2 is deleted, rows 1 and 3 are replaced, and the new scale is inserted.
            for (Scale scale : before) {
                if (!kept.contains(scale.getId())) {
                    db.delete("table_scales", "id = ?", new String[]{String.valueOf(scale.getId())});
                }
            }
            // save opens its own transaction nested in this one. Its synchronized lock is already
            // held by this thread and is reentrant, so the call goes through.
            save(after);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
