package unnamed;

public class ActivityCallback {
    public Object arg0;
    public Object arg1;

    public ActivityCallback(Object arg0) {
        this.arg0 = arg0;
    }

    public ActivityCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void call() {
    }

    public void onResult(int arg0) {
    }
}
