package unnamed;

import net.syravo.modules.DataModule;

/** Loads the tag groups of the data module for the callback. */
public class DataCallbackWrapper implements Runnable {
    public final DataModule module;
    public final DataCallback callback;

    public DataCallbackWrapper(DataModule module, DataCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void run() {
        module.getTagGroups(callback);
    }
}
