package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A job posted to the main thread that can be called off before it runs.
 */
public final class PendingTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable job;
    private boolean cancelled;

    public PendingTask(Runnable job) {
        this.job = job;
    }

    public PendingTask post() {
        handler.post(this);
        return this;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!cancelled) {
            job.run();
        }
    }
}
