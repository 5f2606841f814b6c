package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.syravo.asset.Asset;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;

/**
 * Background executor shared by the screens, and the entry, tag and asset writes of the data
 * module. Writes go through the tasks of Database on SERIAL_EXECUTOR, so they run in the order
 * they are submitted; each callback runs on the main thread once its write is done.
 */
public final class ExecutorHolder {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public static final ExecutorService executor = EXECUTOR;
    public static final DbHelper dbHelper = new DbHelper();

    private ExecutorHolder() {
    }

    /** Gives the open entries database (Database.init must have run). */
    public static final class DbHelper {
        public SQLiteDatabase getDatabase() {
            return Database.getWritableDatabase();
        }
    }

    /** Reads one asset row whose first column is table_assets.id, as the asset queries select it. */
    public static Asset readAsset(Cursor cursor) {
        return Database.readAssetAt(cursor, 0);
    }

    /** Tags that have an id are updated, the others inserted. */
    public static void saveTags(List<Tag> tags, CompletionCallback callback) {
        List<Tag> updated = new ArrayList<>();
        List<Tag> inserted = new ArrayList<>();
        for (Tag tag : tags) {
            (tag.hasId() ? updated : inserted).add(tag);
        }
        Database.updateTags(updated, () -> Database.saveTags(inserted, callback::onFinished));
    }

    public static void deleteTags(List<Tag> tags, CompletionCallback callback) {
        new Database.DeleteTagsTask() {
            @Override
            protected void onPostExecute(Void result) {
                callback.onFinished();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tags.toArray(new Tag[0]));
    }

    /** Entries that have an id are updated, the others inserted. */
    public static void saveDayEntries(List<DayEntry> entries, CompletionCallback callback) {
        List<DayEntry> updated = new ArrayList<>();
        List<DayEntry> inserted = new ArrayList<>();
        for (DayEntry entry : entries) {
            (entry.getEntryId() > 0 ? updated : inserted).add(entry);
        }
        new Database.SaveEntriesUpdateTask(() -> Database.saveEntries(inserted, callback::onFinished))
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, updated.toArray(new DayEntry[0]));
    }

    public static void deleteDayEntries(List<DayEntry> entries, CompletionCallback callback) {
        Long[] ids = new Long[entries.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = entries.get(i).getEntryId();
        }
        new Database.DeleteEntriesTask(callback::onFinished).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ids);
    }

    public static void updateAssets(List<Asset> assets, CompletionCallback callback) {
        Database.updateAssets(assets, callback::onFinished);
    }

    public static void updateAssetsSync(List<Asset> assets) {
        Database.updateAssetsInTransaction(assets);
    }
}
