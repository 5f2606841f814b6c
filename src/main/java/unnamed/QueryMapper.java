package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The map a query task takes: the query's parts, plus the extra ones given (may be null). */
public final class QueryMapper {

    private QueryMapper() {
    }

    public static HashMap<String, Object> toMap(Map<String, Object> query, Map<String, Object> extra) {
        HashMap<String, Object> map = new HashMap<>(query);
        if (extra != null) {
            map.putAll(extra);
        }
        return map;
    }
}
