package unnamed;

/**
 * Tells a completion callback that a background job is done, whatever it returned.
 */
public final class IndexedCallbackAdapter implements ResultCallback {

    private final CompletionCallback callback;

    public IndexedCallbackAdapter(int kind, CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        callback.onFinished();
    }
}
