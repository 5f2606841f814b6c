package unnamed;

/**
 * Hands the result of a background read on to a result callback.
 */
public final class IndexedResultAdapter implements ResultCallback {

    private final ResultCallback callback;

    public IndexedResultAdapter(int kind, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        callback.onResult(result);
    }
}
