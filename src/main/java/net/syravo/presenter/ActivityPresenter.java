/*
 * Declares the achievement side of a presenter: lists of achievements filtered by kind, state or
 * unlock time, and calls to refresh, recheck or update one goal's achievement. Through the
 * interfaces it extends, it also carries the onboarding, billing UI, initialization and base view
 * contracts.
 */
package net.syravo.presenter;

import java.time.Instant;
import java.util.List;

import net.syravo.achievement.Achievement;
import net.syravo.callback.ActionCallback;
import net.syravo.g.goals.Goal;
import net.syravo.n.billing.AchievementManager;

public interface ActivityPresenter extends OnboardingListener, AchievementManager.BillingUiListener, Initializable, BaseView {

    void updateGoalAchievement(Goal goal);

    boolean hasAchievements();

    Achievement getNextAchievementToShow();

    List<Achievement> getTrackableAchievements();

    List<Achievement> getUnlockedAchievements();

    List<Achievement> getAchievements();

    List<Achievement> getSecretAchievements();

    List<Achievement> getNormalAchievements();

    List<Achievement> getVisibleAchievements();

    List<Achievement> getGoalAchievements();

    List<Achievement> getAchievementsUnlockedBetween(Instant startInstant, Instant endInstant);

    void refreshAchievements();

    void checkAchievements(ActionCallback actionCallback);
}
