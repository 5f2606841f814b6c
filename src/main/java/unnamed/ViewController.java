package unnamed;

public class ViewController extends BaseController {
    public Object arg0;
    public Object arg1;

    public ViewController() {
    }

    public ViewController(Object arg0) {
        this.arg0 = arg0;
    }

    public ViewController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object viewHolder;
    public Object content;
    public Object listener;

    public void setData(Object arg0) {
    }
}
