/*
 * Contract for goal handling, plus the onboarding, billing UI and reminder listener roles it
 * inherits. Modules binds it to GoalsManager, which is built on first lookup. Most methods hand
 * their results to a callback instead of returning them, so a result arrives whenever the
 * implementation invokes that callback. getGoalsTotal, getGoalsTotalSetting and
 * getAchievementManager answer directly.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import net.syravo.n.billing.AchievementManager;

public interface MainPresenterView extends OnboardingListener, AchievementManager.BillingUiListener, ReminderListener, BaseView {
    void archiveGoal(Goal goal);

    void loadActiveGoals(ListCallback<Goal> listCallback);

    void loadGoalsByPeriod(ListCallback<Goal> listCallback, RepeatType... repeatTypes);

    void saveGoal(Goal goal, SimpleCallback simpleCallback);

    void deleteGoals(List<Goal> goals);

    void refreshGoalPairs(PairListCallback<Goal, Goal> pairListCallback);

    void hasNoGoals(ValueCallback<Boolean> valueCallback);

    /**
     * Both filters come after the callback, and periods is an Integer varargs, so it may be empty
     * or hold null elements.
     */
    void loadGoalsFiltered(ListCallback<Goal> listCallback, List<Tag> tags, Integer... periods);

    void loadAllGoals(ListCallback<Goal> listCallback);

    int getGoalsTotal();

    void deleteGoal(Goal goal);

    void loadGoalList(ListCallback<Tag> listCallback, Context context);

    void loadOldGoals(ListCallback<Goal> listCallback, int count);

    void rescheduleGoals(List<Goal> goals);

    void refreshGoalRecords(final ActionCallback actionCallback, List<Goal> goals);

    void refreshForDayEntry(DayEntry dayEntry);

    void scheduleGoalAlarm(Goal goal, long maxAchievementStreak, SimpleCallback simpleCallback);

    void archiveGoals(List<Goal> goals);

    void unarchiveGoal(Goal goal);

    void isGoalIncomplete(Goal goal, ValueListener<Boolean> valueListener);

    AppPreferences.PreferenceKey getGoalsTotalSetting();

    AchievementManager getAchievementManager();
}
