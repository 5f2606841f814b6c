package unnamed;

public class ItemsAdapter {
    public Object arg0;
    public Object arg1;

    public ItemsAdapter(Object arg0) {
        this.arg0 = arg0;
    }

    public ItemsAdapter(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object items;
    public Object inflater;
    public Object callback;
}
