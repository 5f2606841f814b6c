package unnamed;

public class PinResultListener {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public PinResultListener(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public PinResultListener(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

}
