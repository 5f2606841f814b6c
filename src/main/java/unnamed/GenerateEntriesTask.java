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

    @Override
    public void run() {
        generator.start(dataModule);
    }
}
