package unnamed;

/**
 * The app logo on the purchase screen: its colour.
 */
public class LogoState {
    public final int color;
    public final int kind;

    public LogoState(int color, int kind) {
        this.color = color;
        this.kind = kind;
    }
}
