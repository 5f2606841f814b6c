package unnamed;

public class RecyclerAdapter {
    public Object arg0;
    public Object arg1;

    public RecyclerAdapter(Object arg0) {
        this.arg0 = arg0;
    }

    public RecyclerAdapter(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void setColorSelection(ColorSelection arg0) {
    }

    public void update(ColorSelection arg0) {
    }

    public void attach(Object arg0) {
    }
}
