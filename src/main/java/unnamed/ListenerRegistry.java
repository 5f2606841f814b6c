package unnamed;

/**
 * A module that tells its listeners when its data changes (see ObservableModule).
 */
public interface ListenerRegistry extends ObservableModule {
}
