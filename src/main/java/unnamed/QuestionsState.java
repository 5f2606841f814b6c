package unnamed;

/**
 * The questions section of the purchase screen (how many questions); HIDDEN hides it.
 */
public class QuestionsState {
    /** Compared by identity. */
    public static final QuestionsState HIDDEN = new QuestionsState(0);

    public final int count;

    public QuestionsState(int count) {
        this.count = count;
    }
}
