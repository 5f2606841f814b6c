package unnamed;

public class EntriesCallback {
    public Object arg0;
    public Object arg1;

    public EntriesCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object rangeCallback;
}
