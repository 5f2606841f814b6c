/*
 * Maps arbitrary keys to long values in a HashMap. get returns 0 for a missing key, so contains is
 * needed to tell a missing key from a stored 0.
 */
package net.syravo.presenter;

import java.util.HashMap;
import java.util.Map;

public class ObjectLongMap {
    private Map<Object, Long> map;

    public ObjectLongMap() {
        map = new HashMap<>();
    }

    public long get(Object key) {
        Long value = map.get(key);

        return value == null ? 0L : value;
    }

    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    public void clear() {
        map.clear();
    }

    public void put(Object key, long value) {
        map.put(key, value);
    }
}
