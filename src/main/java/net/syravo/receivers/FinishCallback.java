/*
 * Ends the asynchronous goal-reminder broadcast by finishing the PendingResult reached through its
 * GoalCheckCallback's GoalLoadCallback.
 */
package net.syravo.receivers;

import net.syravo.callback.SimpleCallback;

class FinishCallback implements SimpleCallback {
    final GoalCheckCallback goalCheckCallback;

    FinishCallback(GoalCheckCallback goalCheckCallback) {
        this.goalCheckCallback = goalCheckCallback;
    }

    @Override
    public void run() {
        goalCheckCallback.goalLoadCallback.pendingResult.finish();
    }
}
