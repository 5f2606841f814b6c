package unnamed;

public class TagsAdapter {
    public Object arg0;

    public TagsAdapter(Object arg0) {
        this.arg0 = arg0;
    }
    public Object inflater;
    public Object listener;
    public Object items;
    public Object callback;
    public Object context;
}
