package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import net.syravo.database.EntriesDatabase;
import net.syravo.modules.DataModule;

/**
 * Replaces one activity by another in all entries (run on the data module's query executor).
 * The activities are found by name; with deleteOld the old one is deleted too. The new activity
 * reaches the callback on the main thread.
 */
public class ReplaceTagTask implements Runnable {
    public final DataModule module;
    public final ActivityLink oldTag;
    public final ActivityLink newTag;
    public final ResultCallback callback;
    public final boolean deleteOld;

    public ReplaceTagTask(DataModule module, ActivityLink oldTag, ActivityLink newTag, ResultCallback callback,
                          boolean deleteOld) {
        this.module = module;
        this.oldTag = oldTag;
        this.newTag = newTag;
        this.callback = callback;
        this.deleteOld = deleteOld;
    }

    @Override
    public void run() {
        SQLiteDatabase db = EntriesDatabase.getInstance(module.context).getWritableDatabase();
        long oldId = findTagId(db, oldTag.name);
        long newId = findTagId(db, newTag.name);
        if (oldId >= 0 && newId >= 0 && oldId != newId) {
            String[] args = {String.valueOf(oldId)};
            db.beginTransaction();
            try {
                // Entries that hold both keep one link to the new activity.
                db.execSQL("DELETE FROM table_entries_with_tags WHERE id_tag = ? AND id_entry IN "
                        + "(SELECT id_entry FROM table_entries_with_tags WHERE id_tag = ?)",
                        new Object[]{oldId, newId});
                db.execSQL("UPDATE table_entries_with_tags SET id_tag = ? WHERE id_tag = ?", new Object[]{newId, oldId});
                if (deleteOld) {
                    db.delete("table_tags", "id = ?", args);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            module.clearAllCaches();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(newTag));
    }

    private static long findTagId(SQLiteDatabase db, String name) {
        try (Cursor cursor = db.rawQuery("SELECT id FROM table_tags WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
