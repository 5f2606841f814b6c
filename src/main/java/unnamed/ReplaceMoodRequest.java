package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import net.syravo.database.EntriesDatabase;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;

/**
 * Replaces one mood by another in all entries (run on the data module's query executor); with
 * deleteOld the old mood is deleted too. The new mood reaches the callback on the main thread.
 */
public class ReplaceMoodRequest implements Runnable {
    public final ColorDataSource moodModule;
    public final Mood oldMood;
    public final Mood newMood;
    public final boolean deleteOld;
    public final ResultCallback callback;

    public ReplaceMoodRequest(ColorDataSource moodModule, Mood oldMood, Mood newMood, boolean deleteOld,
                              ResultCallback callback) {
        this.moodModule = moodModule;
        this.oldMood = oldMood;
        this.newMood = newMood;
        this.deleteOld = deleteOld;
        this.callback = callback;
    }

    @Override
    public void run() {
        SQLiteDatabase db = EntriesDatabase.getInstance(DataModuleProvider.getDataModule().context).getWritableDatabase();
        String[] oldId = {String.valueOf(oldMood.getId())};
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("mood", newMood.getId());
            db.update("table_entries", values, "mood = ?", oldId);
            if (deleteOld) {
                db.delete("table_moods", "id = ?", oldId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        DataModuleProvider.getDataModule().clearAllCaches();
        new Handler(Looper.getMainLooper()).post(() -> {
            // As the mood presenter's own writes do: the moods are loaded again, then the entries.
            Modules.getInstance().getSyncStateModule().onStartup();
            Modules.getInstance().getEntryModule().clearEntryCache();
            callback.onResult(newMood);
        });
    }
}
