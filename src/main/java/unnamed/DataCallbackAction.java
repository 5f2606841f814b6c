package unnamed;

/**
 * DataCallback that the screens create with an index and the objects the callback works with.
 */
public class DataCallbackAction implements DataCallback {
    public final Object[] args;

    public DataCallbackAction(Object... args) {
        this.args = args;
    }

    @Override
    public void onData(Object result) {
    }
}
