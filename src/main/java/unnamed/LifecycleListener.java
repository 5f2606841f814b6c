package unnamed;

/**
 * A module that tells its listeners when its data changes (see ObservableModule).
 */
public interface LifecycleListener extends ObservableModule {
}
