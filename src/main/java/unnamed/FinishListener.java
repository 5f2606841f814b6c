package unnamed;

/**
 * Told when a job is done.
 */
public interface FinishListener {

    void onFinished();
}
