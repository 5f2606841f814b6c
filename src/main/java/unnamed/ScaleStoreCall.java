package unnamed;

import java.util.concurrent.Callable;

/**
 * Applies a scale change to the store, for running in the background.
 */
public final class ScaleStoreCall implements Callable<Object> {

    private final ScaleStoreImpl store;
    private final ScaleChange change;

    public ScaleStoreCall(ScaleStoreImpl store, ScaleChange change, int kind) {
        this.store = store;
        this.change = change;
    }

    @Override
    public Object call() {
        store.apply(change);
        return null;
    }
}
