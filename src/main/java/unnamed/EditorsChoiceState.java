package unnamed;

/**
 * The editors' choice badge: its two colours.
 */
public class EditorsChoiceState {
    public final int startColor;
    public final int endColor;
    public final int kind;

    public EditorsChoiceState(int startColor, int endColor, int kind) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.kind = kind;
    }
}
