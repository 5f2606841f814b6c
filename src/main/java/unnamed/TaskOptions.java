package unnamed;

/**
 * Options of a job handed to TaskRunner: the job reports back by itself, so nothing is delivered.
 */
public class TaskOptions {
    public final int mode;

    public TaskOptions(int mode) {
        this.mode = mode;
    }
}
