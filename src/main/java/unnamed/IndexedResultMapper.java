package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Turns a time in epoch milliseconds into its local date (null for 0, no entry) for the callback.
 */
public final class IndexedResultMapper implements ResultCallback {

    private final ResultCallback callback;

    public IndexedResultMapper(int kind, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        long millis = result == null ? 0L : ((Number) result).longValue();
        callback.onResult(millis > 0 ? Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate() : null);
    }
}
