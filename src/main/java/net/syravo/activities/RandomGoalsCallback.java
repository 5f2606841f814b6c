/*
 * Last step of random goal creation, called with the value from getMaxGoalId. It draws 1 to 10
 * goals, each with a creation date, reminder time, repeat rule and a tag taken from goalsList
 * without replacement. Each goal gets an id one past the previous one. The toast counts the goals
 * collected in the generator's list.
 */
package net.syravo.activities;

import android.widget.Toast;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ValueListener;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import unnamed.ServiceLocator;
import net.syravo.util.DateUtils2;

/**
 * Builds the random goals once the base time arrives, then saves them all in one saveGoals call.
 */
class RandomGoalsCallback implements ValueListener<Long> {
    /**
     * Source of the shared Random, the base time, the activity and the list the goals are added
     * to.
     */
    final GoalsGenerator generator;
    /**
     * Mutable copy of the tags; entries are removed as goals take them.
     */
    final List goalsList;

    RandomGoalsCallback(GoalsGenerator generator, List goalsList) {
        this.generator = generator;
        this.goalsList = goalsList;
    }

    @Override
    public void onValue(Long baseTime) {
        // count is 1 to 10, but fewer goals are made if the tags run out.
        int count = generator.random.nextInt(10) + 1;
        for (int i = 0; i < count; i++) {
            Goal goal = new Goal();
            // Creation time is today's midnight minus 0 to 19 thirty-day spans, plus 1 ms.
            // Example: a draw of 3 gives 90 days before today's midnight, plus 1 ms.
            goal.setCreatedAt(generator.baseTime - generator.random.nextInt(20) * ((long) 30 * 24 * 60 * 60 * 1000) + 1);
            goal.setReminderHour(generator.random.nextInt(24));
            // Reminder at a random hour from 0 to 23, either on the hour or half past.
            goal.setReminderMinute(generator.random.nextBoolean() ? 0 : 30);

            // Draws code 1 or 2; RepeatType.fromCode decides which branch that code reaches.
            int repeatingTypeIdx = generator.random.nextInt(2) + 1;
            if (RepeatType.DAILY.equals(RepeatType.fromCode(repeatingTypeIdx))) {
                goal.setRepeatType(RepeatType.DAILY);
                // Daily goals get a weekday bitmask built from one randomly chosen
                // repeatDayPatterns row, such as the weekend row {7, 1}.
                goal.setRepeatValue(DateUtils2.daysToBitmask(DebugGoalsActivity.repeatDayPatterns[generator.random.nextInt(DebugGoalsActivity.repeatDayPatterns.length)]));
            } else if (RepeatType.WEEKLY.equals(RepeatType.fromCode(repeatingTypeIdx))) {
                goal.setRepeatType(RepeatType.WEEKLY);
                // Weekly repeat value is 1 to 6.
                goal.setRepeatValue(generator.random.nextInt(6) + 1);
            } else { // monthly
                goal.setRepeatType(RepeatType.MONTHLY);
                // Monthly repeat value is 1 to 29.
                goal.setRepeatValue(generator.random.nextInt(29) + 1);
            }

            // Each tag is removed once used, so no two new goals share a tag. When none are left,
            // the loop ends and the goal being built is dropped. With no tags at all, nothing is
            // added.
            if (!goalsList.isEmpty()) {
                goal.setTag((Tag) goalsList.remove(generator.random.nextInt(goalsList.size())));
            } else {
                break;
            }

            // State is 1 with a one-in-four chance, otherwise 0.
            goal.setState(generator.random.nextInt(4) == 0 ? 1 : 0);
            goal.setReminderEnabled(generator.random.nextBoolean());
            goal.setNote(generator.activity.getString(R.string.goals_get_goal_done));
            // Ids follow the received value: if it is 41, the goals get 42, 43 and so on.
            goal.setGoalId(++baseTime);

            generator.goals.add(goal);
        }

        // Saved after the loop, even when the list is empty; the toast then reports how many were
        // added.
        ServiceLocator.get().getEntryModule().saveGoals(generator.goals);
        Toast.makeText(generator.activity, generator.goals.size() + " goals created", Toast.LENGTH_SHORT).show();
    }
}
