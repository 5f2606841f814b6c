package unnamed;

/**
 * The free-trial timeline: title and text colours and its button colours; EMPTY hides it.
 */
public class TrialV2State {
    /** Compared by identity. */
    public static final TrialV2State EMPTY = new TrialV2State(0, 0, null);

    public final int titleColor;
    public final int textColor;
    public final ButtonColors buttonColors;

    public TrialV2State(int titleColor, int textColor, ButtonColors buttonColors) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.buttonColors = buttonColors;
    }
}
