package net.syravo.presenter;

import java.time.Instant;
import java.util.List;

import net.syravo.achievement.Achievement;
import net.syravo.callback.ActionCallback;
import net.syravo.g.goals.Goal;
import net.syravo.n.billing.AchievementManager;

/**
 * Presenter for achievements. It also receives onboarding steps and billing changes, and exposes
 * achievement lists by state.
 */
public interface ActivityPresenter extends OnboardingListener, AchievementManager.BillingUiListener, Initializable, BaseView {

    void onGoalUpdated(Goal goal);

    boolean hasNewAchievements();

    Achievement getLatestAchievement();

    List<Achievement> getLockedAchievements();

    List<Achievement> getUnlockedAchievements();

    List<Achievement> getAllAchievements();

    List<Achievement> getNewAchievements();

    List<Achievement> getSeenAchievements();

    List<Achievement> getVisibleAchievements();

    List<Achievement> getLevelAchievements();

    /**
     * Lists achievements unlocked in the time range between the two instants.
     */
    List<Achievement> getAchievementsUnlockedBetween(Instant startInstant, Instant endInstant);

    void refreshAchievements();

    /**
     * Loads achievements, then runs the callback.
     */
    void loadAchievements(ActionCallback actionCallback);
}
