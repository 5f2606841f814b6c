package unnamed;

import net.syravo.modules.DataModule;

/**
 * Hands the scale stats screen the data module; screens registered here are told by the data
 * module after each write (ActivityListener.onDataChanged).
 */
public class ScaleStatsPresenterImpl implements ScaleStatsPresenter, ObservableModule {

    public ScaleStatsPresenterImpl() {
    }

    public DataModuleApi getDataModule() {
        return ServiceLocator.get(DataModule.class);
    }

    /** Drops the data module's cached answers, so the next reads come from the database. */
    public void reload() {
        ServiceLocator.get(DataModule.class).clearAllCaches();
    }

    @Override
    public void addListener(Object listener) {
        ServiceLocator.get(DataModule.class).addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        ServiceLocator.get(DataModule.class).removeListener(listener);
    }
}
