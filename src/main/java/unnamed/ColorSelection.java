package unnamed;

public class ColorSelection {
    public Object arg0;
    public Object arg1;

    public ColorSelection(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public static Object NONE;
    public Object position;
}
