package unnamed;

import net.syravo.modules.DataModule;

/** After the colour order is saved, the data module's caches are cleared so screens reload it. */
public class SaveColorOrderCallback implements CompletionCallback {
    public final DataModule module;
    public final int index;

    public SaveColorOrderCallback(DataModule module, int index) {
        this.module = module;
        this.index = index;
    }

    @Override
    public void onFinished() {
        module.clearAllCaches();
    }
}
