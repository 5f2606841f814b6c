package unnamed;

import java.util.HashMap;

/**
 * What a scrolling chart has loaded: from startMillis on, with the query and the filter it was
 * loaded with; isFullyLoaded once nothing earlier is left.
 */
public class ChartLoadState {
    public long startMillis;
    public HashMap<String, Object> query = new HashMap<>();
    public Object filterSpec;
    public boolean isFullyLoaded;
}
