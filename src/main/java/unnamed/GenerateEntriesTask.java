package unnamed;

import net.syravo.activities.EntriesGenerator;
import net.syravo.modules.DataModule;

/**
 * Starts an entries generator against the data module.
 */
public class GenerateEntriesTask implements Runnable {
    public final DataModule dataModule;
    public final EntriesGenerator generator;
    public final int mode;

    public GenerateEntriesTask(DataModule dataModule, EntriesGenerator generator, int mode) {
        this.dataModule = dataModule;
        this.generator = generator;
        this.mode = mode;
    }

    /** The data module is asked from the main thread, as everywhere else. */
    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> generator.start(dataModule));
    }
}
