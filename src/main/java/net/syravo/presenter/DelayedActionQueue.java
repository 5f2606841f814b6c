/*
 * Collects ConditionalAction entries in a priority queue and fires their callbacks either at once
 * through runAll, or one second after runNext through a Handler. The handler field is the only
 * guard: while it is set, further runNext calls schedule nothing. cancel and runAll clear it, so a
 * later runNext can post again.
 */
package net.syravo.presenter;

import android.os.Handler;

import java.util.Comparator;
import java.util.PriorityQueue;

import net.syravo.callback.ValueCallback;
import net.syravo.model.ConditionalAction;

public class DelayedActionQueue {
    private PriorityQueue<ConditionalAction> actions;
    private Handler handler;

    /**
     * Higher codes sort first: for codes 3 and 7, compare(3, 7) returns 7 − 3 = 4, so 7 is the
     * head that peek and poll return.
     */
    private static Comparator<ConditionalAction> actionComparator
            = new Comparator<ConditionalAction>() {
        @Override
        public int compare(ConditionalAction a1, ConditionalAction a2) {
            return a2.getCode() - a1.getCode();
        }
    };

    public DelayedActionQueue() {
        actions = new PriorityQueue<>(5, actionComparator);
    }

    public void add(ConditionalAction action) {
        actions.add(action);
    }

    public void runAll() {
        for (ConditionalAction action : actions) {
            action.runCallback();
        }

        actions.clear();
        cancel();
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void runNext(final ValueCallback<Boolean> callback) {
        if (handler == null) {
            handler = new Handler();
            // Runs on the Looper of the thread that called runNext. Head entries are polled and
            // dropped until one reports isAllowed, and runAll then runs whatever is still queued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasNext = false;
                    while (actions.peek() != null) {
                        if (actions.poll().isAllowed()) {
                            hasNext = true;
                            break;
                        }
                    }

                    runAll();

                    callback.onValue(hasNext);
                }
            }, 1000);
        }
    }
}
