package unnamed;

public class PinDotsView {
    public Object arg0;
    public Object arg1;

    public PinDotsView(Object arg0) {
        this.arg0 = arg0;
    }

    public PinDotsView(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
