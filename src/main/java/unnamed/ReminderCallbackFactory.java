/*
 * Holds a broadcast's pending result and finishes it when run, ending the receiver's work.
 */
package unnamed;

import android.content.BroadcastReceiver;

/**
 * Finishes the broadcast once the next reminder is scheduled.
 */
public class ReminderCallbackFactory implements Runnable {

    private final BroadcastReceiver.PendingResult pendingResult;
    private final int index;

    public ReminderCallbackFactory(BroadcastReceiver.PendingResult pendingResult, int index) {
        this.pendingResult = pendingResult;
        this.index = index;
    }

    @Override
    public void run() {
        // A PendingResult may be finished only once, so this runnable must not run twice.
        pendingResult.finish();
    }
}
