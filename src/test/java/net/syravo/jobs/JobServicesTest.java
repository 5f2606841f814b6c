package net.syravo.jobs;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.receivers.GoalsReminderReceiver;
import net.syravo.receivers.widgets.GoalActionReceiver;
import net.syravo.receivers.widgets.GoalActionWidgetReceiver;
import net.syravo.receivers.widgets.GoalSmallWidgetProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The three job services, enqueued as their callers do and run as the system runs them: goal
 * alarms rescheduled, the goal reminder and the weekly report notifications; on the same goal,
 * the goal actions of the notification and the goals widget.
 */
@RunWith(RobolectricTestRunner.class)
public class JobServicesTest {

    @Test
    public void jobsRescheduleGoalsAndNotify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        settle(() -> !moods.getEntries().isEmpty(), 100);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A daily goal with a reminder, for the first suggested activity; and an entry last week.
        List<Tag> suggestions = new ArrayList<>();
        Modules.getInstance().getMainModule().loadGoalList(suggestions::addAll, app);
        settle(() -> !suggestions.isEmpty(), 100);
        Goal goal = new Goal();
        goal.setTag(suggestions.get(0));
        goal.setRepeatType(RepeatType.DAILY);
        goal.setRepeatValue(127); // every day of the week
        goal.setReminderEnabled(true);
        goal.setReminderHour(20);
        goal.setCreatedAt(System.currentTimeMillis());
        boolean[] saved = {false, false};
        Modules.getInstance().getMainModule().saveGoal(goal, () -> saved[0] = true);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTimeInMillis(WeekInterval.getLastWeek().getStartMillis() + 3600000L);
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(new DayEntry(moods.getEntries().get(0), lastWeek)),
                () -> saved[1] = true);
        settle(() -> saved[0] && saved[1], 100);
        // The goals module holds its alarm work for two seconds after the start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        alarms.cancelAll();

        // Each job is handed to the system's job scheduler and is a service the manifest binds for it.
        GoalsReminderSchedulingJob.enqueue(app);
        GoalNotificationJob.enqueue(app, new Intent().putExtra("GOAL_ID", goal.getGoalId()));
        WeeklyReportSchedulingJob.enqueue(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (int id : new int[] {200, 201, 100}) {
            JobInfo job = jobs.getPendingJob(id);
            ServiceInfo service = app.getPackageManager().getServiceInfo(job.getService(), 0);
            assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, service.permission);
        }

        // The goal alarms are set anew.
        Robolectric.buildService(GoalsReminderSchedulingJob.class).create().get().onHandleWork(new Intent());
        ComponentName goalReminder = new ComponentName(app, GoalsReminderReceiver.class);
        settle(() -> shadowOf(alarms).getScheduledAlarms().stream()
                .anyMatch(a -> goalReminder.equals(shadowOf(a.operation).getSavedIntent().getComponent())), 100);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream()
                .anyMatch(a -> goalReminder.equals(shadowOf(a.operation).getSavedIntent().getComponent())));

        // The goal is not met today: its reminder shows; then the weekly report is announced.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(GoalNotificationJob.class).create().get().onHandleWork(new Intent().putExtra("GOAL_ID", goal.getGoalId()));
        settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // "Dismiss" on the notification removes it.
        app.sendBroadcast(new Intent("net.syravo.broadcast.notification.goal_dismiss").setClass(app, GoalActionReceiver.class)
                .putExtra("GOAL_ID", goal.getGoalId()));
        settle(() -> shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // The goal's own alarm, when it goes off, reminds again.
        app.sendBroadcast(new Intent(app, GoalsReminderReceiver.class).putExtra("GOAL_ID", goal.getGoalId()));
        settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        notifications.cancelAll();

        // The goals widget shows the goal; its check, like the widget goal receiver, opens a new entry with the goal's activity.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widget = shadowOf(widgets).createWidget(GoalSmallWidgetProvider.class, R.layout.widget_layout_goals_small);
        TextView name = shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_text);
        settle(() -> goal.getCapitalizedTagName().contentEquals(name.getText()), 100);
        assertEquals(goal.getCapitalizedTagName(), name.getText().toString());
        shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_check).performClick();
        assertOpensEntryWithTag(app, goal);
        app.sendBroadcast(new Intent("net.syravo.broadcast.widget.goal_check").setClass(app, GoalActionWidgetReceiver.class)
                .putExtra("GOAL_ID", goal.getGoalId()));
        assertOpensEntryWithTag(app, goal);

        Robolectric.buildService(WeeklyReportSchedulingJob.class).create().get().onHandleWork(new Intent());
        settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    private static void assertOpensEntryWithTag(Application app, Goal goal) throws InterruptedException {
        Intent[] started = {null};
        settle(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null, 100);
        assertEquals(SelectMoodActivity.class.getName(), started[0].getComponent().getClassName());
        DayEntry entry = (DayEntry) started[0].getParcelableExtra("DAY_ENTRY");
        assertEquals(goal.getTag().getId(), entry.getTags().get(0).getId());
    }
}
