package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A piece of work posted to run on the main thread after a delay, until it is cancelled. */
public class ScheduledTask implements Runnable {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Runnable work;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    public void schedule(long delayMillis) {
        HANDLER.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        Runnable pending = work;
        cancel();
        if (pending != null) {
            pending.run();
        }
    }

    public boolean isPending() {
        return work != null;
    }

    public void cancel() {
        HANDLER.removeCallbacks(this);
        work = null;
    }
}
