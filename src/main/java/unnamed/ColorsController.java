package unnamed;

/** The colours row of the share entry settings sheet; listener is its ColorSource. */
public class ColorsController extends BaseController {
    public Object arg0;
    public Object arg1;
    public Object listener;
    public Object view;
    public Object layoutManager;
    public Object adapter;

    public ColorsController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
