package unnamed;

/**
 * Hands out the app's modules (see ServiceLocator).
 */
public final class DependencyProvider {

    private DependencyProvider() {
    }

    public static <T> T get(Class<T> moduleClass) {
        return ServiceLocator.get(moduleClass);
    }
}
