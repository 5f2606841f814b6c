package unnamed;

/**
 * A module that tells its listeners when its data changes. Listeners are added and removed
 * under several names; they all come to addListener and removeListener.
 */
public interface ObservableModule {

    void addListener(Object listener);

    void removeListener(Object listener);

    default void register(Object listener) {
        addListener(listener);
    }

    default void unregister(Object listener) {
        removeListener(listener);
    }

    default void addObserver(Object listener) {
        addListener(listener);
    }

    default void removeObserver(Object listener) {
        removeListener(listener);
    }

    default void subscribe(Object listener) {
        addListener(listener);
    }

    default void unsubscribe(Object listener) {
        removeListener(listener);
    }
}
