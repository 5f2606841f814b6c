package unnamed;

import java.time.LocalDate;

import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.PredefinedChallengeGoal;

/**
 * The challenges' data. loadChallenges reads the user's goals for the days from..to (the
 * challenge screens pass today twice), turns them into a result with the mapper and hands that to
 * the consumer; loadPremiumStatus tells whether goals can be started; startChallengeGoal saves a
 * goal set up from a challenge.
 */
public interface ChallengeDataSource extends ChallengeDataProvider {

    void loadChallenges(LocalDate from, LocalDate to, Object filter, ChallengeLoadSuccess mapper, ChallengeLoadError consumer);

    void loadPremiumStatus(ChallengeDataCallback callback);

    void startChallengeGoal(GoalData goalData, String source, PredefinedChallengeGoal predefinedGoal, Challenge challenge, ActivityCallback callback);
}
