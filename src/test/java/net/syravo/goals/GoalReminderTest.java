/*
 * Checks the goal reminder from alarm to notification. After Diary.withGoal, the scheduled alarms
 * are searched for the one whose PendingIntent targets GoalsReminderReceiver. The test then sends
 * that same intent as a broadcast, as the alarm would. It lets the work run and expects one
 * notification titled with the goal's activity, "Family".
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import net.syravo.receivers.GoalsReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

/** A goal saved with a reminder sets an alarm; when it goes off on a day the goal is not yet done, the goal's notification shows. */
@RunWith(RobolectricTestRunner.class)
public class GoalReminderTest {
    @Test
    public void reminderAlarmShowsTheGoalNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withGoal();
        Intent fired = null;
        // Each scheduled alarm keeps its PendingIntent, whose saved intent names the receiver; if
        // several target the goal receiver, the last one found is used.
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (GoalsReminderReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                fired = intent;
            }
        }
        assertNotNull("the goal's reminder alarm is set", fired);
        // Sends the exact intent the alarm holds, so its extras reach the receiver unchanged.
        app.sendBroadcast(fired);
        settle(() -> true, 20);
        // Runs whatever the receiver posted to the main looper before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, so the reminder is not posted twice.
        assertEquals(1, shown.size());
        assertEquals("Family", shadowOf(shown.get(0)).getContentTitle().toString());
    }
}
