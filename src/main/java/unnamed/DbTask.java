package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * A data-module job run on the executor it is given, its listener called on the main thread:
 * kind 5 saves the tags, 9 loads all goals, 12 the date of the first entry, 13 the tag groups,
 * 14 the tags of the tag group, 15 all tags, 17 and 19 delete the moods; made with a callback, it
 * deletes the items of the list.
 */
public final class DbTask extends AsyncTask<Object, Void, Object> {

    private static final int DELETE_ITEMS = -1;

    private final int kind;
    public Object listener;

    public DbTask(int kind) {
        this.kind = kind;
    }

    public DbTask(ItemsDeletedCallback listener) {
        this.kind = DELETE_ITEMS;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        switch (kind) {
            case 5:
                List<Tag> tags = new ArrayList<>();
                for (Object tag : params) {
                    tags.add((Tag) tag);
                }
                ListFlagDbCall.update(tags);
                return null;
            case 9:
                return new Database.AllGoalsLoadTask(null).doInBackground();
            case 12:
                return new Database.FirstEntryDateLoadTask(null).doInBackground();
            case 13:
                return new Database.TagGroupsLoadTask(null).doInBackground();
            case 14:
                return new Database.TagsByGroupLoadTask(null).doInBackground((TagGroup) params[0]);
            case 15:
                return new Database.TagsLoadTask(null).doInBackground();
            case 17:
            case 19:
                for (Object mood : params) {
                    String[] id = {String.valueOf(((Mood) mood).getLongId())};
                    ExecutorHolder.dbHelper.getDatabase().delete("table_moods", "id = ?", id);
                }
                return null;
            default:
                for (Object items : params) {
                    ListFlagDbCall.delete((List) items);
                }
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener instanceof CompletionCallback) {
            ((CompletionCallback) listener).onFinished();
        } else if (listener instanceof DataCallback) {
            ((DataCallback) listener).onData(result);
        } else if (listener instanceof ResultCallback) {
            ((ResultCallback) listener).onResult(result);
        }
    }
}
