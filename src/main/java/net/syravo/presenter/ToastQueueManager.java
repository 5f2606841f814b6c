/*
 * Feeds queued toasts to an adapter on the main thread, with at most three on screen. enqueue and
 * setAdapter start the show loop. Each shown toast schedules the next show attempt after 1 s and
 * its own removal after 5 s, and each removal retries a show after 500 ms. Without an adapter,
 * enqueue only queues. clearAll cancels everything and detaches the adapter until setAdapter is
 * called again.
 */
package net.syravo.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

import net.syravo.ui.toast.ToastAdapter;
import net.syravo.ui.toast.ToastItem;
import net.syravo.util.AppLogger;

public class ToastQueueManager implements BackupContract {

    private ToastAdapter adapter;
    private Handler showHandler = new Handler(Looper.getMainLooper());
    /**
     * A separate handler for hides, so cancelling pending shows never cancels a scheduled removal.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper());
    private Queue<ToastItem> pending = new ArrayDeque<>();

    private void scheduleHide() {
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    if (adapter.getItemCount() > 0) {
                        AppLogger.logDebug("Toast hidden");
                        // Removes the oldest toast; each hide fires 5 s after its show, so toasts
                        // leave in the order they arrived.
                        adapter.removeFirst();

                        scheduleShow(500);
                    } else {
                        AppLogger.logError(new Throwable("There should be some toasts in adapter!"));
                    }
                } else {
                    AppLogger.logError(new Throwable("Toast adapter should not be null!"));
                }
            }
        }, 5000);
    }

    private void scheduleShow(int delay) {
        showHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pending.isEmpty()) {
                    // With three toasts on screen nothing is taken; the next attempt comes from a
                    // hide's 500 ms retry.
                    if (adapter.getItemCount() < 3) {
                        ToastItem item = pending.poll();
                        if (item != null) {
                            if (adapter != null) {
                                AppLogger.logDebug("Toast showed");

                                adapter.add(item);
                                // Drops any other pending show, so only one show attempt waits at
                                // a time.
                                showHandler.removeCallbacksAndMessages(null);

                                scheduleShow(1000);
                                scheduleHide();
                            } else {
                                AppLogger.logError(new Throwable("Toast adapter should not be null!"));
                            }
                        } else {
                            AppLogger.logError(new Throwable("Toast queue should not be empty!"));
                        }
                    }
                }
            }
        }, delay);
    }

    @Override
    public void clearAll() {
        showHandler.removeCallbacksAndMessages(null);
        hideHandler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.clear();
        }
        adapter = null;
        pending.clear();
    }

    @Override
    public void init(Context context) {
        // Nothing to initialize.
    }

    @Override
    public void enqueue(ToastItem toast) {
        pending.add(toast);

        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                // An empty adapter shows the toast at once; otherwise it waits 1 s behind those
                // already shown.
                scheduleShow(0);
            } else {
                scheduleShow(1000);
            }
        }
    }

    @Override
    public void setAdapter(ToastAdapter adapter) {
        this.adapter = adapter;

        if (!pending.isEmpty()) {
            scheduleShow(0);
        }
    }
}
