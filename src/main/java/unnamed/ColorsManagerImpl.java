/*
 * Gives each manager its own data provider and passes listener registration straight on to the
 * shared data module.
 */
package unnamed;

/** The tag colours; their listeners are the data module's. */
public class ColorsManagerImpl implements ColorsManager, LifecycleListener {
    /**
     * Created together with the manager, so every getDataProvider call on one manager returns this
     * same provider.
     */
    public final DataProviderImpl dataProvider = new DataProviderImpl();

    @Override
    public Object getDataProvider() {
        return dataProvider;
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
