/*
 * Serves the challenge screens from the app's modules. Active goals come from the main module and
 * pass through the mapper to the consumer. Premium status comes from the location module. Starting
 * a challenge goal builds a Goal from the form's data, logs an analytics event and saves the goal
 * through the main module, whose answer reaches the callback.
 */
package unnamed;

import android.os.Bundle;

import java.time.LocalDate;

import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.GoalRepeatType;
import net.syravo.data.goals.PredefinedChallengeGoal;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;

/**
 * The challenges' data, on the goals module: a challenge goal is a goal of an activity named
 * after it, with its icon (see ChallengeLoadSuccess).
 */
public class ChallengeDataProviderImpl implements ChallengeDataSource {

    @Override
    public void loadChallenges(LocalDate from, LocalDate to, Object filter, ChallengeLoadSuccess mapper, ChallengeLoadError consumer) {
        // Mapping and delivery both run inside the module's callback, so the consumer hears
        // nothing until the goals have loaded.
        Modules.getInstance().getMainModule().loadActiveGoals(goals -> consumer.accept(mapper.apply(goals)));
    }

    @Override
    public void loadPremiumStatus(ChallengeDataCallback callback) {
        callback.onPremiumStatus(Modules.getInstance().getLocationModule().isPremium());
    }

    @Override
    public void startChallengeGoal(GoalData goalData, String source, PredefinedChallengeGoal predefinedGoal, Challenge challenge, ActivityCallback callback) {
        Goal goal = new Goal();
        // The new activity tag takes the form's name and icon, the current time and no group.
        goal.setTag(new Tag((String) goalData.name, CachedIcon.forId((Integer) goalData.iconId),
                System.currentTimeMillis(), 0, TagGroup.NO_GROUP));
        goal.setRepeatType(RepeatType.fromCode(((GoalRepeatType) goalData.repeatType).code));
        goal.setRepeatValue(goalData.repeatValue);
        goal.setReminderEnabled((Boolean) goalData.reminderEnabled);
        goal.setReminderHour((Integer) goalData.reminderHour);
        goal.setReminderMinute((Integer) goalData.reminderMinute);
        // The goal's creation time is the form's start time, not the moment of saving.
        goal.setCreatedAt((Long) goalData.startMillis);

        Bundle bundle = new Bundle();
        bundle.putString("source_2", source);
        bundle.putString("challenge", challenge != null ? challenge.name() : null);
        // A goal not taken from a predefined one is logged as custom, and a missing challenge
        // gives a null entry.
        bundle.putString("predefined_goal", predefinedGoal != null ? predefinedGoal.name() : "custom");
        AnalyticsLogger.logEvent(bundle, "goal_challenge_goal_started");

        Modules.getInstance().getMainModule().saveGoal(goal, callback::call);
    }
}
