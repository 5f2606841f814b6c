package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists kept under a number, so an intent carries the number instead of the list. */
public class ListCache {
    public final Map<Integer, List> entries = new HashMap<>();
    private int nextKey = 1;

    public synchronized int put(List list) {
        int key = nextKey++;
        entries.put(key, list);
        return key;
    }
}
