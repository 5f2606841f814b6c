package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import net.syravo.database.Database;

/**
 * Reads a time in epoch milliseconds on the executor it is given and hands it to the listener on
 * the main thread: kind 0 when the asset with the given id was created (0 when there is none),
 * kind 1 the time of the first entry (0 when there are none).
 */
public final class TimeTask extends AsyncTask<Object, Void, Long> {

    private final int kind;
    public LongCallback listener;

    public TimeTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected Long doInBackground(Object... params) {
        if (kind == 1) {
            Long first = new Database.FirstEntryMillisLoadTask(null).doInBackground();
            return first == null ? 0L : first;
        }
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase().rawQuery(
                "SELECT created_at FROM table_assets WHERE id = ?", new String[]{String.valueOf(params[0])});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onPostExecute(Long time) {
        if (listener != null) {
            listener.onValue(time);
        }
    }
}
