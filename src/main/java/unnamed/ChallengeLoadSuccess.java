/*
 * Acts as the mapper that ChallengeDataProviderImpl applies to the loaded goals. apply walks the
 * challenge's predefined goals in their given order and, for each one, takes the first loaded goal
 * whose tag icon ID equals that goal's code. Matches go to activeGoals and the rest to
 * inactiveGoals, both in a Result that carries the challenge.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.PredefinedChallengeGoal;
import net.syravo.g.goals.Goal;
import net.syravo.icons.CachedIcon;

/**
 * Splits a challenge's predefined goals into those the user already follows (an active goal
 * whose activity has the goal's icon) and those not started yet.
 */
public class ChallengeLoadSuccess implements Function<List<Goal>, ChallengeLoadSuccess.Result> {

    public static final class Result {
        public final Challenge challenge;
        public final List<Goal> activeGoals = new ArrayList<>();
        public final List<PredefinedChallengeGoal> inactiveGoals = new ArrayList<>();

        Result(Challenge challenge) {
            this.challenge = challenge;
        }
    }

    public final ChallengeDataSource source;
    public final Challenge challenge;

    public ChallengeLoadSuccess(ChallengeDataSource source, Challenge challenge) {
        this.source = source;
        this.challenge = challenge;
    }

    @Override
    public Result apply(List<Goal> goals) {
        Result result = new Result(challenge);
        for (PredefinedChallengeGoal predefinedGoal : PredefinedChallengeGoal.getGoalsForChallenge(challenge)) {
            Goal followed = null;
            for (Goal goal : goals) {
                // A goal without a tag or icon never matches.
                CachedIcon icon = goal.getTag() != null ? goal.getTag().getIcon() : null;
                if (icon != null && icon.getId() == predefinedGoal.code) {
                    followed = goal;
                    break;
                }
            }
            // Loaded goals that match no predefined goal are left out of the result, so three
            // predefined goals always yield three entries across the two lists.
            if (followed != null) {
                result.activeGoals.add(followed);
            } else {
                result.inactiveGoals.add(predefinedGoal);
            }
        }
        return result;
    }
}
