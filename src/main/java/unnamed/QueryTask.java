package unnamed;

import android.os.AsyncTask;

import net.syravo.database.Database;

/**
 * A read run on the executor it is given, its listener (a DataCallback or ResultCallback) called
 * on the main thread with the result: kind 0 all entries with their tags, mood and assets, kind 2
 * the goals in the given states. Kind 11 (arg1 a query map, arg2 its callback) is the chart
 * query of the mood chart.
 */
public class QueryTask extends AsyncTask<Object, Void, Object> {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public QueryTask(Object arg0) {
        this.arg0 = arg0;
    }

    public QueryTask(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    public Object listener;

    @Override
    protected Object doInBackground(Object... params) {
        switch ((Integer) arg0) {
            case 0:
                return new Database.EntriesWithRefsLoadTask(null).doInBackground();
            case 2:
                Integer[] states = new Integer[params.length];
                for (int i = 0; i < params.length; i++) {
                    states[i] = (Integer) params[i];
                }
                return new Database.GoalsByStatesLoadTask(null).doInBackground(states);
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener instanceof DataCallback) {
            ((DataCallback) listener).onData(result);
        } else if (listener instanceof ResultCallback) {
            ((ResultCallback) listener).onResult(result);
        }
    }
}
