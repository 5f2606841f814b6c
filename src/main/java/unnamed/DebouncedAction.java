package unnamed;

/**
 * Hands the last value it was given to its callback once no new value came for DELAY_MILLIS;
 * flush hands a waiting value on at once.
 */
public class DebouncedAction {
    public static final long DELAY_MILLIS = 500L;

    public Object owner;
    public final ResultCallback callback;
    /** The waiting hand-over; an idle task when nothing waits. */
    public Object task = new ScheduledTask(null);

    public DebouncedAction(Object owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void schedule(Object value) {
        if (task != null) {
            ((ScheduledTask) task).cancel();
        }
        ScheduledTask next = new ScheduledTask(() -> callback.onResult(value));
        task = next;
        next.schedule(DELAY_MILLIS);
    }

    public void flush() {
        if (task != null && ((ScheduledTask) task).isPending()) {
            ((ScheduledTask) task).run();
        }
    }
}
