/*
 * Keeps per-event lists of one-shot listeners, with one map for single values and one for lists.
 * Adding a listener reports whether it is the first one waiting on that event id, so a caller can
 * start the underlying work only once. Notifying removes the event's whole list and then calls
 * each listener in the order it was added.
 */
package net.syravo.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private Map<String, List<ValueListener>> valueListeners = new HashMap<>();
    private Map<String, List<ListCallback>> listListeners = new HashMap<>();

    /**
     * Returns true if first listener
     */
    public boolean addListListener(String eventId, ListCallback<?> listener) {
        List<ListCallback> listeners = listListeners.get(eventId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listListeners.put(eventId, listeners);
        }
        listeners.add(listener);

        // True only for the first listener since the list was created or last notified. The same
        // listener added twice is called twice.
        return listeners.size() == 1;
    }


    /**
     * Returns true if first listener
     */
    public boolean addValueListener(String eventId, ValueListener<?> listener) {
        List<ValueListener> listeners = valueListeners.get(eventId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            valueListeners.put(eventId, listeners);
        }
        listeners.add(listener);

        return listeners.size() == 1;
    }

    public void notifyList(String eventId, List<?> results) {
        // Removing the list before calling makes each listener fire once. A listener added during
        // or after this loop starts a new list and gets true back.
        List<ListCallback> listeners = listListeners.remove(eventId);
        if (listeners != null) {
            for (ListCallback callback : listeners) {
                callback.onList(results);
            }
        }
    }


    public void notifyValue(String eventId, Object result) {
        List<ValueListener> listeners = valueListeners.remove(eventId);
        if (listeners != null) {
            for (ValueListener callback : listeners) {
                callback.onValue(result);
            }
        }
    }

}
