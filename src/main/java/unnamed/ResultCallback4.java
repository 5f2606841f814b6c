package unnamed;

/**
 * Hands a query result with its data source to the callback that takes it.
 */
public class ResultCallback4 implements ResultCallback {
    public final Object dataSource;
    public final Object callback;
    public Object result;

    public ResultCallback4(Object dataSource, Object callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        this.result = result;
        if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
