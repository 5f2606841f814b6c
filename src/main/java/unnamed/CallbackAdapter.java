package unnamed;

/** Hands a result on to another callback (index, callback). */
public class CallbackAdapter implements ResultCallback {
    public final int index;
    public final ResultCallback callback;

    public CallbackAdapter(int index, ResultCallback callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        callback.onResult(result);
    }
}
