package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One named read of the data module. The result is kept under the name and arguments until the
 * cache is cleared; requests for a key that is still loading wait for that load instead of
 * starting another. The query runs on AsyncTask.SERIAL_EXECUTOR, after writes submitted earlier,
 * and the callback gets the result on the main thread.
 */
public final class CachedRequest {

    public Object[] args = new Object[0];
    public Callable<Object> query;
    public ResultCallback callback;

    private final Cache cache;
    private final String name;

    CachedRequest(Cache cache, String name) {
        this.cache = cache;
        this.name = name;
    }

    public void submit() {
        String key = name + Arrays.deepToString(args);
        if (cache.results.containsKey(key)) {
            callback.onResult(cache.results.get(key));
            return;
        }
        final int generation = cache.generation;
        final String pendingKey = generation + ":" + key;
        List<ResultCallback> waiting = cache.pending.get(pendingKey);
        if (waiting != null) {
            waiting.add(callback);
            return;
        }
        waiting = new ArrayList<>();
        waiting.add(callback);
        cache.pending.put(pendingKey, waiting);
        new QueryRun(query) {
            @Override
            protected void onPostExecute(Object result) {
                List<ResultCallback> callbacks = cache.pending.remove(pendingKey);
                if (generation == cache.generation) {
                    cache.results.put(key, result);
                }
                if (callbacks != null) {
                    for (ResultCallback waitingCallback : callbacks) {
                        waitingCallback.onResult(result);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /** Results and pending loads by request key. */
    public static final class Cache {
        final Map<String, Object> results = new HashMap<>();
        final Map<String, List<ResultCallback>> pending = new HashMap<>();
        int generation;

        public CachedRequest newRequest(String name) {
            return new CachedRequest(this, name);
        }

        /** Drops all results; loads still running deliver to their callers but are not kept. */
        public void clear() {
            results.clear();
            generation++;
        }
    }

    private static class QueryRun extends AsyncTask<Void, Void, Object> {
        private final Callable<Object> query;

        QueryRun(Callable<Object> query) {
            this.query = query;
        }

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                return query.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
