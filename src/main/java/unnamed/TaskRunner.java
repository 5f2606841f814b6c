package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import net.syravo.util.AppLogger;

/**
 * Runs a background job (a Callable or a Runnable) on an executor and hands its result to the
 * callback on the main thread: a ResultCallback gets the result, a DataCallback the data, a
 * CompletionCallback or Runnable is told that the job has finished.
 */
public final class TaskRunner {

    /** Jobs without an executor of their own run one after another. */
    public static final Executor defaultExecutor = AsyncTask.SERIAL_EXECUTOR;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void runOnExecutor(Object task, Object callback, Executor executor) {
        executor.execute(() -> {
            Object result;
            try {
                result = call(task);
            } catch (Exception e) {
                AppLogger.logError(e);
                return;
            }
            MAIN.post(() -> deliver(callback, result));
        });
    }

    public static void runCursorOnExecutor(Object task, Object callback, Executor executor) {
        runOnExecutor(task, callback, executor);
    }

    /** Runs the job on the default executor; the job and its callback may come in either order. */
    public static void run(Object first, Object second) {
        if (isTask(first) || !isTask(second)) {
            runOnExecutor(first, second, defaultExecutor);
        } else {
            runOnExecutor(second, first, defaultExecutor);
        }
    }

    public static void runInBackground(Object first, Object second) {
        run(first, second);
    }

    public static void runAsync(Object first, Object second) {
        run(first, second);
    }

    public static void runAsync(Object task, Object callback, Executor executor) {
        runOnExecutor(task, callback, executor);
    }

    /** Runs the job, then tells the callback that it has finished. */
    public static void runThenFinish(Object task, Object callback) {
        runOnExecutor(task, callback, defaultExecutor);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static boolean isTask(Object object) {
        return object instanceof Callable || object instanceof Runnable;
    }

    private static Object call(Object task) throws Exception {
        if (task instanceof Callable) {
            return ((Callable<?>) task).call();
        }
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
        return null;
    }

    private static void deliver(Object callback, Object result) {
        if (callback instanceof Object[]) {
            // runThenFinish may be given several callbacks; each is told in turn.
            for (Object each : (Object[]) callback) {
                deliver(each, result);
            }
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        } else if (callback instanceof DataCallback) {
            ((DataCallback) callback).onData(result);
        } else if (callback instanceof CompletionCallback) {
            ((CompletionCallback) callback).onFinished();
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
