package unnamed;

/**
 * Completion callback of a background task that delivers its own result; index tells the caller.
 */
public class TaskListener implements CompletionCallback {

    public final int index;

    public TaskListener(int index) {
        this.index = index;
    }

    @Override
    public void onFinished() {
    }
}
