package unnamed;

/**
 * The system bars of a purchase screen: the screen, its window decor and the bars' state.
 */
public class SystemBarsController {
    public final int kind;
    public final boolean translucent;
    public Object activity;
    public Object decor;
    public Object state;

    public SystemBarsController(int kind, boolean translucent) {
        this.kind = kind;
        this.translucent = translucent;
    }
}
