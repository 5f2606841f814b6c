package net.syravo.receivers;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * From a first start, the end of onboarding sets the midnight tick; the tick sets the alarms of the
 * monthly and yearly report, memories, engagement, trial and new-month notifications, and each
 * alarm, when it goes off, posts its notification once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationsTest {
    private Application app;

    @Test
    public void alarmsTheAppSetsPostEachNotificationOnce() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        settle(() -> true, 20);
        BroadcastReceiversTest.saveEntriesOfLastMonthAndAYearAgo();

        fire(MidnightTickReceiver.class, -1);
        assertPosts(MonthlyReportReceiver.class, -1, R.string.notification_monthly_report_title);
        assertPosts(YearlyReportReceiver.class, -1, R.string.notification_yearly_report_title);
        assertPosts(MemoriesReceiver.class, -1, R.string.notification_memories_title);
        assertPosts(EngageNotificationReceiver.class, 1, R.string.engage_day_1_title);
        assertPosts(TrialReminderReceiver.class, -1, R.string.notification_trial_title);

        // A week later (the install moved back) the next tick: the day's engagement and the trial
        // reminder that went off are not set again, this year's report and this week's memories
        // were shown; the new-month reminder comes, now that the app is in use for over three days.
        AppPreferences.putValue(AppPreferences.appInstallTime, System.currentTimeMillis() - 7 * DateUtils.DAY_IN_MILLIS);
        fire(MidnightTickReceiver.class, -1);
        assertNull(alarmFor(EngageNotificationReceiver.class, 1));
        assertNull(alarmFor(TrialReminderReceiver.class, -1));
        assertPosts(YearlyReportReceiver.class, -1, 0);
        assertPosts(MemoriesReceiver.class, -1, 0);
        assertEquals(1, fire(NewMonthReminderReceiver.class, -1).size());
    }

    /** The alarm the app set for the receiver (with the engagement type's ID, when not -1). */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver, int id) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(receiver.getName())
                    && intent.getIntExtra("ID", -1) == id) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the receiver's alarm; the titles of the notifications that it posts. */
    private List<String> fire(Class<?> receiver, int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(receiver, id);
        assertNotNull("an alarm for " + receiver.getSimpleName(), alarm);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        settle(() -> true, 20);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    /** Firing the receiver's alarm posts the notification of that title (none for 0). */
    private void assertPosts(Class<?> receiver, int id, int title) throws InterruptedException {
        List<String> expected = title == 0 ? Collections.emptyList() : Collections.singletonList(app.getString(title));
        assertEquals(receiver.getSimpleName(), expected, fire(receiver, id));
    }
}
