package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a settings update after the current event, on the main thread. */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    public static void run(Object job, Runnable update) {
        new Handler(Looper.getMainLooper()).post(update);
    }
}
