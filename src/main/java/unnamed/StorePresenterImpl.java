package unnamed;

/** The group and scale store; its listeners are the data module's. */
public class StorePresenterImpl implements StorePresenter, ObservableModule {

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
