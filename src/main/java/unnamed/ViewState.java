package unnamed;

/** A plain state handed to a controller; arg0 tells which. */
public class ViewState {
    public Object arg0;

    public ViewState(Object arg0) {
        this.arg0 = arg0;
    }
}
