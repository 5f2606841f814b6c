/*
 * Debug screen that creates, deletes, ages and notifies goals for testing. Most buttons use the
 * module from getEntryModule: they fetch every goal with getAllGoals, change the list in the
 * callback and write it back with updateGoals or deleteGoals. Creating goals starts a callback
 * chain: tags load into GoalsGenerator, the getMaxGoalId value goes to RandomGoalsCallback, and
 * the new goals are then saved. The notification button instead loads active goals from the main
 * module and posts one reminder per goal.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import unnamed.ServiceLocator;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DateUtils2;
import net.syravo.util.NotificationHelper;
import net.syravo.views.common.HeaderView2;

public class DebugGoalsActivity extends TrackedActivity {

    /* ----------------- Lifecycle ----------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_goals);

        new HeaderView2(this, R.string.goals);

        setupClickListeners();
    }

    /* ----------------- Implementation ----------------- */

    // Sets of Calendar day-of-week values (Calendar.SUNDAY == 1)
    static final int[][] repeatDayPatterns = {
            {2, 3, 4, 5, 6, 7, 1},
            {2, 3, 4, 5, 6},
            {7, 1},
            {2, 6, 1},
            {2, 3, 5, 1},
            {5},
    };

    private void setupClickListeners() {
        // Fetched once and captured by the listeners below, so all of them use this same module
        // instance.
        final YearlyReportDataContract goalsContract = ServiceLocator.get().getEntryModule();

        findViewById(R.id.create_some_goals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRandomGoals();
            }
        });

        findViewById(R.id.delete_all_goals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fetched list goes straight to deleteGoals through a method reference. The
                // toast doesn't check any result.
                goalsContract.getAllGoals(goalsContract::deleteGoals);
                Toast.makeText(DebugGoalsActivity.this, "All goals deleted", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.make_goals_month_older).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalsContract.getAllGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> items) {
                        // 30 days in milliseconds is 2,592,000,000, which is above the int maximum
                        // of 2,147,483,647. Casting the first factor to long keeps the product
                        // from overflowing.
                        long month = (long) 30 * 24 * 60 * 60 * 1000;
                        for (Goal goal : items) {
                            // Moves each creation time 30 days earlier, with no lower bound.
                            goal.setCreatedAt(goal.getCreatedAt() - month);
                        }

                        // All shifted goals are written back in one call; NO_OP ignores
                        // completion.
                        goalsContract.updateGoals(items, SimpleCallback.NO_OP);
                        Toast.makeText(DebugGoalsActivity.this, "1 month older", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(R.id.make_goals_month_younger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalsContract.getAllGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> items) {
                        Calendar maxDayCalendar = Calendar.getInstance();
                        // maxDay is the start of today, the latest creation time allowed.
                        DateUtils2.clearTimeOfDay(maxDayCalendar);
                        long maxDay = maxDayCalendar.getTimeInMillis();

                        long month = (long) 30 * 24 * 60 * 60 * 1000;
                        for (Goal goal : items) {
                            long newCreatedAt = goal.getCreatedAt() + month;
                            // Clamps so no goal is dated after today's midnight. Example: a goal
                            // created 10 days ago would move to 20 days ahead, so it is set to
                            // today's midnight instead. A goal created 40 days ago moves to 10
                            // days ago.
                            goal.setCreatedAt(newCreatedAt > maxDay ? maxDay : newCreatedAt);
                        }

                        goalsContract.updateGoals(items, SimpleCallback.NO_OP);
                        Toast.makeText(DebugGoalsActivity.this, "1 month younger", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(R.id.goal_notifications_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the main module's active goals, not the entry module above, so only goals
                // it counts as active get notifications.
                ServiceLocator.get().getMainModule().loadActiveGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> goals) {
                        Calendar c = Calendar.getInstance();

                        DayEntry dayEntry = new DayEntry();
                        // One DayEntry stamped with the current time is shared by every
                        // notification.
                        dayEntry.setDateTime(c);

                        for (Goal goal : goals) {
                            // Posts one reminder per goal; an empty list posts nothing.
                            NotificationHelper.showGoalReminderNotification(DebugGoalsActivity.this, goal, dayEntry);
                        }
                    }
                });


            }
        });
    }

    /**
     * Starts the creation chain. loadTags hands the tags to GoalsGenerator, which requests
     * getMaxGoalId and passes that value to RandomGoalsCallback to build and save the goals.
     */
    private void createRandomGoals() {
        // Raw list shared by the whole chain; RandomGoalsCallback appends the new goals to it. A
        // new list per click keeps goals from earlier clicks out of the next save and the toast
        // count.
        final List goals = new ArrayList();
        final Random random = new Random();

        Calendar maxDayCalendar = Calendar.getInstance();
        DateUtils2.clearTimeOfDay(maxDayCalendar);
        // Today's midnight is the base time from which random creation dates are counted back.
        final long maxDay = maxDayCalendar.getTimeInMillis();

        ServiceLocator.get().getEntryModule().loadTags(new GoalsGenerator(this, random, maxDay, goals));
    }
}
