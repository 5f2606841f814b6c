package unnamed;

public class MemoryPagerAdapter {
    public Object arg0;

    public MemoryPagerAdapter(Object arg0) {
        this.arg0 = arg0;
    }
    public Object inflater;
    public Object items;

    public void refresh() {
    }

    public void notifyDataSetChanged() {
    }
}
