package unnamed;

public class SelectorViewHolder {
    public Object arg0;
    public Object arg1;

    public SelectorViewHolder(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        if (arg1 instanceof net.syravo.views.custom.SelectorView) {
            // 3: the selector itself holds its items and dividers.
            this.selectorView = arg1;
        }
    }
    public Object selectorView;
}
