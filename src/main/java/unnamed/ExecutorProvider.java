package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor of the debug generator's jobs.
 */
public final class ExecutorProvider {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ExecutorProvider() {
    }
}
