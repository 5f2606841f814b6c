/*
 * Keeps reusable SimpleCallback views in one queue per class. obtain hands back a queued instance
 * when one exists and otherwise builds one with the given factory. recycle queues a view under its
 * runtime class, so views return to the pool that obtain reads for that exact class.
 */
package net.syravo.adapters;

import android.view.LayoutInflater;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class ViewPool {

    private Map<Class<? extends SimpleCallback>, ArrayDeque<SimpleCallback>> pools;
    private LayoutInflater inflater;

    public ViewPool(LayoutInflater inflater) {
        this.inflater = inflater;
        this.pools = new HashMap<>();
    }

    /**
     * Pools are keyed by the requested class. A recycled instance of a subclass sits in the
     * subclass's queue and is not returned when asking for the parent class.
     */
    public <T extends SimpleCallback> T obtain(Class<T> viewType, ViewFactory<T> viewFactory) {
        ArrayDeque<SimpleCallback> pool = pools.get(viewType);
        if (pool == null) {
            pool = new ArrayDeque<>();
            pools.put(viewType, pool);
        }
        // The cast is unchecked, but every view in this queue was recycled under this same class
        // key.
        T newView = (T) pool.poll();
        if (newView == null) {
            newView = viewFactory.create(inflater);
        }
        return newView;
    }

    public <T extends SimpleCallback> void recycle(T view) {
        Class type = view.getClass();
        ArrayDeque<SimpleCallback> pool = pools.get(type);
        if (pool == null) {
            pool = new ArrayDeque<>();
            pools.put(type, pool);
        }
        // There is no size limit and no duplicate check, so recycling one instance twice queues it
        // twice.
        pool.add(view);
    }

    public interface ViewFactory<T extends SimpleCallback> {
        T create(LayoutInflater inflater);
    }

    public void clear() {
        // Dropping every queue means the next obtain for any class builds a new view through the
        // factory.
        pools.clear();
    }
}
