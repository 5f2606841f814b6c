package unnamed;

import net.syravo.activities.DebugFlagsActivity;

/** Receives whether a free trial is possible; 4: shown in the flags debug screen's free trial row. */
public class TrialCallback {
    public final int action;
    public final Object target;

    public TrialCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public void onResult(Boolean possible) {
        if (action == 4 && target instanceof DebugFlagsActivity) {
            ((DebugFlagsBinding) ((DebugFlagsActivity) target).binding).itemFreeTrial
                    .setDescription(Boolean.TRUE.equals(possible) ? "trial possible" : "trial NOT possible");
        }
    }
}
