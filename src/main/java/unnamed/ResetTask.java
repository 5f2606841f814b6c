package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import net.syravo.database.Database;

/**
 * Kind 0 waits on the executor for the writes submitted before it, so that the listener (a
 * CompletionCallback) reloads only after them; kind 1 deletes all entries and assets.
 * Runs as an AsyncTask or, through TaskRunner, as a Callable.
 */
public class ResetTask extends AsyncTask<Object, Void, Object> implements Callable<Object> {
    public Object arg0;

    public ResetTask(Object arg0) {
        this.arg0 = arg0;
    }
    public Object listener;

    @Override
    public Object call() {
        if (Integer.valueOf(1).equals(arg0)) {
            new Database.DeleteAllDataTask(null).doInBackground();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return call();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener instanceof CompletionCallback) {
            ((CompletionCallback) listener).onFinished();
        }
    }
}
