package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks waiting for a load by key, so that concurrent requests for the same data share one
 * load. Both maps are set by the data module before any request registers.
 */
public final class PendingRequests {

    public HashMap callbacksByKey;
    public HashMap resultsByKey;

    /**
     * Adds the callback to the ones waiting for the key. True when it is the first, so the caller
     * starts the load.
     */
    public boolean register(String key, DataCallback callback) {
        List waiting = (List) callbacksByKey.get(key);
        if (waiting == null) {
            waiting = new ArrayList<>();
            callbacksByKey.put(key, waiting);
        }
        waiting.add(callback);
        return waiting.size() == 1;
    }

    /** Hands the loaded list to every callback waiting for the key, each in its own copy. */
    public void deliver(String key, Object result) {
        resultsByKey.put(key, result);
        List waiting = (List) callbacksByKey.remove(key);
        if (waiting == null) {
            return;
        }
        for (Object callback : waiting) {
            Object copy = result instanceof List ? new ArrayList<>((List) result) : result;
            ((DataCallback) callback).onData(copy);
        }
    }
}
