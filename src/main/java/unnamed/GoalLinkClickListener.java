package unnamed;

import android.view.View;

import net.syravo.activities.ChallengeListActivity;
import net.syravo.data.goals.Challenge;

/** Numbered click on a goal link; 10: a challenge card of the challenge list opens its details. */
public class GoalLinkClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;
    public final Object item;

    public GoalLinkClickListener(int index, Object host, Object item) {
        this.index = index;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (index == 10 && host instanceof ChallengeListActivity && item instanceof Challenge) {
            ((ChallengeListActivity) host).openChallengeDetail("challenge_list", (Challenge) item);
        }
    }
}
