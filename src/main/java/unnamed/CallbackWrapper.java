package unnamed;

/**
 * Hands a result on to the wrapped callback.
 */
public class CallbackWrapper implements ResultCallback {

    private final int index;
    private final ResultCallback target;

    public CallbackWrapper(int index, ResultCallback target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        target.onResult(result);
    }
}
