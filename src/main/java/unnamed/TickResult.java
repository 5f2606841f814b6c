/*
 * Wraps a broadcast's pending result so that it is finished at most once, even when several tick
 * callbacks call finish, possibly from different threads.
 */
package unnamed;

import android.content.BroadcastReceiver;

/**
 * Ends the tick broadcast once.
 */
public class TickResult {

    private final int index;
    private BroadcastReceiver.PendingResult pendingResult;

    public TickResult(int index, BroadcastReceiver.PendingResult pendingResult) {
        this.index = index;
        this.pendingResult = pendingResult;
    }

    /**
     * Synchronized, so two concurrent callers cannot both see a non-null result and finish it
     * twice.
     */
    public synchronized void finish() {
        if (pendingResult != null) {
            pendingResult.finish();
            // Clearing the field turns later calls into no-ops, since finishing the same
            // PendingResult a second time throws.
            pendingResult = null;
        }
    }
}
