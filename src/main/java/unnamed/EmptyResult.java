package unnamed;

/**
 * The result of a job that has nothing to report.
 */
public final class EmptyResult {

    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
