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

    /** The data module the goals are stored in. */
    default ChallengeListener getDataModule() {
        return DataModuleProvider.getDataModule();
    }

    /** Saves a goal set up on a goal form (see startChallengeGoal). */
    default void createGoal(GoalData goalData, String source, PredefinedChallengeGoal predefinedGoal, Challenge challenge, Object callback) {
        startChallengeGoal(goalData, source, predefinedGoal, challenge, new ActivityCallback(callback));
    }

    /** Tells the handler whether a goal can be created (premium). */
    default void loadState(ResultHandler handler) {
        handler.onValue(((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium());
    }
}
