package unnamed;

/**
 * The terms block: its link colour and whether it shows.
 */
public class TermsState {
    public final int color;
    public final boolean visible;

    public TermsState(int color, boolean visible) {
        this.color = color;
        this.visible = visible;
    }
}
