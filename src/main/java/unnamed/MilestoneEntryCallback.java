/*
 * Chains the debug screen's generation of milestone entries. Each saved entry calls
 * generateMilestoneEntry again with the index lowered by one, passing the same final callback
 * along.
 */
package unnamed;

import net.syravo.activities.DebugGenerateActivity;

/**
 * After one generated milestone is saved, goes on with the next (one fewer left).
 */
public class MilestoneEntryCallback implements ResultCallback {
    public final DebugGenerateActivity activity;
    public final int currentEntryIndex;
    public final GenerateCallback callback;
    public final int mode;

    public MilestoneEntryCallback(DebugGenerateActivity activity, int currentEntryIndex, GenerateCallback callback, int mode) {
        this.activity = activity;
        this.currentEntryIndex = currentEntryIndex;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        // The saved result and the mode field are not used here; the countdown from
        // currentEntryIndex is all that moves the chain on.
        activity.generateMilestoneEntry(currentEntryIndex - 1, callback);
    }
}
