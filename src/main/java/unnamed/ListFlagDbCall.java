/*
 * The constructor's argument order alone picks the mode, not the flag's value. call() then runs
 * update or delete synchronously on the calling thread. Both pass over the list by runtime type:
 * DayEntry, Tag, Asset and Goal, with other items skipped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.asset.Asset;
import net.syravo.database.Database;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;

/**
 * Writes a list of stored items (entries, tags, assets or goals): made as (list, flag) it updates
 * them, made as (flag, list) it deletes them, together with the links that point to them.
 */
public final class ListFlagDbCall implements Callable<Object> {

    private final List items;
    private final boolean delete;

    public ListFlagDbCall(List items, boolean flag) {
        this.items = items;
        this.delete = false;
    }

    public ListFlagDbCall(boolean flag, List items) {
        this.items = items;
        this.delete = true;
    }

    @Override
    public Object call() {
        if (delete) {
            delete(items);
        } else {
            update(items);
        }
        return null;
    }

    /**
     * Tags with an id are updated and tags without one are inserted. The other types are each
     * gathered for one batch write.
     */
    static void update(List items) {
        List<DayEntry> entries = new ArrayList<>();
        List<Tag> newTags = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Asset> assets = new ArrayList<>();
        List<Goal> goals = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof DayEntry) {
                entries.add((DayEntry) item);
            } else if (item instanceof Tag) {
                (((Tag) item).hasId() ? tags : newTags).add((Tag) item);
            } else if (item instanceof Asset) {
                assets.add((Asset) item);
            } else if (item instanceof Goal) {
                goals.add((Goal) item);
            }
        }
        // Writes happen in a fixed order: entries, updated tags, new tags, assets in one
        // transaction, then goals. Each runs even when its array is empty.
        new Database.SaveEntriesUpdateTask(null).doInBackground(entries.toArray(new DayEntry[0]));
        new Database.UpdateTagsTask(null).doInBackground(tags.toArray(new Tag[0]));
        new Database.InsertTagsTask(null).doInBackground(newTags.toArray(new Tag[0]));
        Database.updateAssetsInTransaction(assets);
        new Database.UpdateGoalsTask(null).doInBackground(goals.toArray(new Goal[0]));
    }

    static void delete(List items) {
        // Raw deletes for assets and goals go straight to this database. Entries and tags go
        // through their database tasks.
        SQLiteDatabase db = ExecutorHolder.dbHelper.getDatabase();
        for (Object item : items) {
            if (item instanceof DayEntry) {
                // Entries are deleted one at a time by their entry id.
                new Database.DeleteEntriesTask(null).doInBackground(((DayEntry) item).getEntryId());
            } else if (item instanceof Tag) {
                new Database.DeleteTagsTask().doInBackground((Tag) item);
            } else if (item instanceof Asset) {
                // The asset id is bound as a query argument, not put into the SQL text.
                String[] id = {String.valueOf(((Asset) item).getId())};
                // Link rows naming the asset are removed before the asset row itself.
                db.delete("table_entries_with_assets", "id_asset = ?", id);
                db.delete("table_assets", "id = ?", id);
            } else if (item instanceof Goal) {
                // Only the goal's own row is deleted here.
                db.delete("table_goals", "id = ?", new String[]{String.valueOf(((Goal) item).getId())});
            }
        }
    }
}
