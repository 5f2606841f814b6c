package unnamed;

public class EntriesCallback implements ResultCallback {
    public Object arg0;
    public Object arg1;

    public EntriesCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object rangeCallback;

    /** Loaded entries go on to the callback given second, when it is one. */
    @Override
    public void onResult(Object result) {
        if (arg1 instanceof ResultCallback) {
            ((ResultCallback) arg1).onResult(result);
        }
    }
}
