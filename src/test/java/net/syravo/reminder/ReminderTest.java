/*
 * Exercises reminders through the real screens and preferences. The first test finishes
 * onboarding, adds a reminder through the time picker, finds the alarm aimed at ReminderReceiver
 * and fires its saved intent by hand. The others seed the remindersTime preference directly and
 * check how a delete or a save rewrites it. Times are stored as milliseconds of the day separated
 * by ";", and the tests' own comments mark the "i"-prefixed ones as inactive. Each step that posts
 * work is followed by settle, since results show only after the main looper runs.
 */
package net.syravo.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.syravo.AppPreferences;
import net.syravo.MyApplication;
import net.syravo.R;
import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.activities.EditRemindersActivity;
import net.syravo.receivers.ReminderReceiver;
import unnamed.DependencyProvider;
import unnamed.MemoriesDataManager;
import unnamed.MemoriesDataManagerImpl;
import unnamed.RemindersModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** A reminder set on the reminders screen schedules an alarm; when the alarm goes off, the reminder notification shows. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void reminderSetOnScreenNotifiesAtItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding has been finished, as the onboarding screens finish it.
        MyApplication.initializeIfNeeded(app);
        // Both callbacks are empty; the outcome is read from the welcomeScreenShown preference
        // once settle has run.
        Modules.getInstance().getTimeModule().runOnboarding(app, new ResultCallback<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(Void error) {
            }
        });
        settle();
        assertTrue("onboarding finished", AppPreferences.getValue(AppPreferences.welcomeScreenShown));
        FragmentActivity screen = Robolectric.buildActivity(EditRemindersActivity.class).setup().get();
        settle();
        // The add button opens the time picker at 18:00; the person confirms it.
        screen.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("timepicker");
        assertNotNull("the time picker opens", picker);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        settle();
        ViewGroup list = screen.findViewById(R.id.reminders_list);
        TextView time = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.reminder_time);
        // Accepts both the 24-hour and the 12-hour rendering of 18:00, since which one shows
        // depends on the device's time format setting.
        assertTrue("the list shows " + time.getText(), time.getText().toString().matches("(18:00|6:00\\s?PM)"));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Other alarms (the streak-lost reminder) may come first at some times of day: the reminder's own is looked up.
        Intent fired = null;
        // Scans every scheduled alarm and keeps the last one whose saved intent targets
        // ReminderReceiver; intents with no component are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getComponent() != null && ReminderReceiver.class.getName().equals(saved.getComponent().getClassName())) {
                fired = saved;
            }
        }
        assertNotNull("the reminder's alarm is scheduled", fired);

        // The alarm goes off a day after the install (none shows in the first quarter hour): the notification shows.
        AppPreferences.putValue(AppPreferences.appInstallTime, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        // Sends the alarm's saved intent directly rather than advancing the clock to 18:00.
        app.sendBroadcast(fired);
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the reminder's own intent was fired, so exactly one notification is expected.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void deletingAnInactiveReminderKeepsTheActiveOneOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.initializeIfNeeded(app);
        // 18:00 active, 20:00 inactive (left over from a lapsed premium).
        AppPreferences.put(AppPreferences.remindersTime, "64800000;i72000000");
        AppPreferences.put(AppPreferences.reminderIsOn, true);
        FragmentActivity screen = Robolectric.buildActivity(EditRemindersActivity.class).setup().get();
        settle();
        ViewGroup list = screen.findViewById(R.id.reminders_list);
        // The inactive 20:00 reminder is expected as the list's last row, which the assertion
        // below confirms by its text.
        ViewGroup inactive = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        TextView time = inactive.findViewById(R.id.reminder_time);
        assertTrue("the inactive row shows " + time.getText(), time.getText().toString().matches("(20:00|8:00\\s?PM)"));
        inactive.findViewById(R.id.btn_delete).performClick();
        settle();
        assertTrue("the 18:00 reminder stays on", AppPreferences.getValue(AppPreferences.reminderIsOn));
    }

    @Test
    public void savingTwoRemindersAtOnceKeepsBothNewTimes() throws Exception {
        MyApplication.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // 08:00 and 20:00, both off (left over from a lapsed premium; none on, as the screen case expects).
        AppPreferences.put(AppPreferences.remindersTime, "i28800000;i72000000");
        RemindersModule module = (RemindersModule) DependencyProvider.get(MemoriesDataManager.class);
        List<Reminder> reminders = new ArrayList<>();
        ((MemoriesDataManagerImpl) module).fetch(result -> reminders.addAll((List<Reminder>) result));
        // In one save 08:00 moves to 21:00 and 20:00 to 09:00.
        module.saveReminders(Arrays.asList(reminders.get(0).withTime(LocalTime.of(21, 0)), reminders.get(1).withTime(LocalTime.of(9, 0))), () -> { });
        // 9 × 3,600,000 = 32,400,000 and 21 × 3,600,000 = 75,600,000. The saved string lists them
        // in time order rather than the order passed in, and both keep their "i".
        assertEquals("i32400000;i75600000", AppPreferences.getValue(AppPreferences.remindersTime));
    }

    /**
     * A fixed 20 rounds of 50 ms sleep, each draining the main looper twice. That is about a
     * second in all, with no condition to end it early.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
