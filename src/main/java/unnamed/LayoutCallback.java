package unnamed;

/** Runs its action (arg2) when the view it waits on has been laid out. */
public class LayoutCallback implements Runnable {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public LayoutCallback(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        if (arg2 instanceof Runnable) {
            ((Runnable) arg2).run();
        }
    }
}
