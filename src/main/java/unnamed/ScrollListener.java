package unnamed;

public class ScrollListener {
    public Object arg0;
    public Object arg1;

    public ScrollListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
