package unnamed;

/**
 * The prices line of a free-trial offer; EMPTY while the prices are unknown.
 */
public class TrialResult {
    public static final TrialResult EMPTY = new TrialResult();

    public String text;

    public boolean isEmpty() {
        return text == null;
    }
}
