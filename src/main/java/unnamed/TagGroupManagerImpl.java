package unnamed;

/** The data module's activities and groups; its listeners are the data module's. */
public class TagGroupManagerImpl implements TagGroupManager, LifecycleListener {

    @Override
    public ModuleBase getDataModule() {
        return DataModuleProvider.getDataModule();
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
