package unnamed;

/**
 * Hands data waiting under a key on to a result callback.
 */
public final class IndexedResultCallback implements DataCallback {

    private final ResultCallback callback;

    public IndexedResultCallback(int kind, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        callback.onResult(data);
    }
}
