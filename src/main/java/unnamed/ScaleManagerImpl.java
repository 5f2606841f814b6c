package unnamed;

import net.syravo.modules.DataModule;

/** The user's scales, kept by the data module; its listeners are the data module's. */
public class ScaleManagerImpl implements ScaleManager, ObservableModule {

    @Override
    public PhotoDataModule getDataModule() {
        return DataModuleProvider.getDataModule();
    }

    /** Hands the scale with the id (or null) to the callback. */
    public void withScale(long scaleId, ResultCallback callback) {
        ((DataModule) getDataModule()).getScaleById(scaleId, callback);
    }

    @Override
    public void addListener(Object listener) {
        DataModuleProvider.getDataModule().addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        DataModuleProvider.getDataModule().removeListener(listener);
    }
}
