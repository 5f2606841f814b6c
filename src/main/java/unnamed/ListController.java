package unnamed;

/** A list in the share entry screen (the goals of a card, the pictures row); view is its view. */
public class ListController extends BaseController {
    public Object arg0;
    public Object arg1;
    public Object view;
    public Object listener;
    public Object adapter;

    public ListController(Object arg0) {
        this.arg0 = arg0;
    }

    public ListController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
