package unnamed;

import net.syravo.modules.DataModule;

/**
 * The module that gives access to the app's data; getDataModule hands out the data module
 * registered for PhotoDataModule.
 */
public interface DataModuleProvider {

    static DataModule getDataModule() {
        return (DataModule) ServiceLocator.get(PhotoDataModule.class);
    }
}
