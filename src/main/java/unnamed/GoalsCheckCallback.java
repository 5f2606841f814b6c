package unnamed;

import net.syravo.util.AppLogger;

import java.util.List;

import net.syravo.g.goals.Goal;
import net.syravo.modules.DataModule;

/**
 * Start-up check of the goals: a goal that has lost its tag is reported. The check then is not
 * run again.
 */
public final class GoalsCheckCallback implements DataCallback {

    public GoalsCheckCallback(DataModule module) {
    }

    @Override
    public void onData(Object goals) {
        for (Goal goal : (List<Goal>) goals) {
            if (goal.getTag() == null) {
                AppLogger.logError("Goal " + goal.getId() + " has no tag. Should not happen!");
            }
        }
        PinLockPreferences.set(PinLockPreferences.GOALS_CHECK, false);
    }
}
