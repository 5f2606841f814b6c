package unnamed;

/**
 * Hands out services by type, like ServiceLocator, with the services that only the debug
 * generator asks for by another name.
 */
public final class ApiProvider {

    private static AssetProviderModule assetProvider;
    private static AppConfigModule appConfig;

    private ApiProvider() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getApiService(Class<T> type) {
        if (type == AssetProvider.class) {
            if (assetProvider == null) {
                assetProvider = new AssetProviderModule();
            }
            return (T) assetProvider;
        }
        if (type == AppConfig.class) {
            if (appConfig == null) {
                appConfig = new AppConfigModule();
            }
            return (T) appConfig;
        }
        if (type == MilestoneDataSource.class) {
            // DataManagerImpl is the milestone data source.
            return (T) ServiceLocator.get(DataManager.class);
        }
        return ServiceLocator.get(type);
    }
}
