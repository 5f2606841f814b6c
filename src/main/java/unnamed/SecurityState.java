package unnamed;

/**
 * The secure-payment section: icon, text and background colours; EMPTY hides it.
 */
public class SecurityState {
    /** Compared by identity. */
    public static final SecurityState EMPTY = new SecurityState(0, 0, 0);

    public final int iconColor;
    public final int textColor;
    public final int backgroundColor;

    public SecurityState(int iconColor, int textColor, int backgroundColor) {
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
