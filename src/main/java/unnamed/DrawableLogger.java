package unnamed;

public class DrawableLogger {
    public Object arg0;

    public DrawableLogger(Object arg0) {
        this.arg0 = arg0;
    }

    public static void reportError(String arg0) {
    }
}
