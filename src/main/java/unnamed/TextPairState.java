package unnamed;

/**
 * Two lines of text of a purchase screen section (kind, first, second); EMPTY hides the section, NO_TRIAL_INFO shows no trial lines.
 */
public class TextPairState {
    /** Compared by identity. */
    public static final TextPairState EMPTY = new TextPairState(0, null, null);

    /** Compared by identity. */
    public static final TextPairState NO_TRIAL_INFO = new TextPairState(0, null, null);

    public final int kind;
    public final String first;
    public final String second;

    public TextPairState(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
