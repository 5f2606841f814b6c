package unnamed;

import net.syravo.activities.ChallengeListActivity;
import net.syravo.callback.ValueCallback;

/**
 * Numbered result handler (15: see onResult). 16: the challenge list shows the create-goal card only when a goal
 * can be created (premium, or no active goal yet).
 */
public class ResultHandler implements ValueCallback<Boolean> {
    public final int index;
    public final Object host;

    public ResultHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    /** 15: the challenge detail screen shows the challenge's followed and not-started goals. */
    public void onResult(Object result) {
        if (index == 15 && host instanceof net.syravo.activities.ChallengeDetailActivity
                && result instanceof ChallengeLoadSuccess.Result) {
            ((net.syravo.activities.ChallengeDetailActivity) host).showGoals((ChallengeLoadSuccess.Result) result);
        }
    }

    @Override
    public void onValue(Boolean canCreateGoal) {
        if (index == 16 && host instanceof ChallengeListActivity) {
            ((ChallengeListActivity) host).listController.setMode(
                    Boolean.TRUE.equals(canCreateGoal) ? ListMode.CREATE_GOAL : ListMode.EMPTY);
        }
    }
}
