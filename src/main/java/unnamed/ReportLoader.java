package unnamed;

/**
 * Hands loaded report data on to the callback it was given second.
 */
public class ReportLoader implements ResultCallback {
    public Object arg0;
    public Object arg1;

    public ReportLoader(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onResult(Object result) {
        if (arg1 instanceof ResultCallback) {
            ((ResultCallback) arg1).onResult(result);
        }
    }

}
