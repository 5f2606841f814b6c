package unnamed;

import java.util.HashMap;

/** Copies of a chart query (a map of its parts) with one part set. */
public final class QueryUtils {

    private QueryUtils() {
    }

    public static HashMap<String, Object> withTimeRange(HashMap<String, Object> query, long startMillis, long endMillis) {
        HashMap<String, Object> copy = new HashMap<>(query);
        copy.put("start", startMillis);
        copy.put("end", endMillis);
        return copy;
    }

    public static HashMap<String, Object> withFilter(HashMap<String, Object> query, Object filter) {
        HashMap<String, Object> copy = new HashMap<>(query);
        copy.put("filter", filter);
        return copy;
    }
}
