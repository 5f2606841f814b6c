package unnamed;

/**
 * ResultCallback that the screens create with an index and the objects the callback works with.
 */
public class ResultCallbackAction implements ResultCallback {
    public final Object[] args;

    public ResultCallbackAction(Object... args) {
        this.args = args;
    }

    @Override
    public void onResult(Object result) {
    }
}
