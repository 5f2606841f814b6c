/*
 * Sends broadcasts straight to the app's receivers under Robolectric and checks what each one
 * leaves behind: notification titles, scheduled alarms, a stopped offer or a stored time zone
 * offset. The test first sets up shared data (entries, install time, a milestone, a billing
 * service and a running offer), because the receivers read that state from the Modules singletons
 * and preferences. Every broadcast goes through send. The checks read the shadow
 * NotificationManager and AlarmManager, and app must be set before any helper runs.
 */
package net.syravo.receivers;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.format.DateUtils;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.data.milestones.Milestone;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.model.DayEntry;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.reminder.TimeZoneChangeReceiver;
import net.syravo.specialoffer.SpecialOffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.DataModuleProvider;
import unnamed.PinLockPreferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.time.MonthDay;
import java.util.TimeZone;

/** The manifest's receivers, each sent the broadcast it handles: the notification, alarm or data that follows. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {
    /**
     * Set at the start of the test; send, assertNotified and assertAlarmFor all read it.
     */
    private Application app;

    /**
     * A single long test: the receivers run in order against the same entries, offer and
     * preferences, and several checks depend on the steps above them.
     */
    @Test
    public void eachReceiverHandlesItsBroadcast() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Entries of last month and of this month a year ago; the app is in use for ten days.
        saveEntriesOfLastMonthAndAYearAgo();
        // Ten days back in milliseconds: 10 × 86,400,000 = 864,000,000 ms before now.
        AppPreferences.putValue(AppPreferences.appInstallTime, System.currentTimeMillis() - 10 * DateUtils.DAY_IN_MILLIS);

        // The ID extra selects the engagement notification; ID 1 expects the day-1 title.
        assertNotified(new Intent(app, EngageNotificationReceiver.class).putExtra("ID", 1), R.string.engage_day_1_title);
        assertNotified(new Intent(app, MemoriesReceiver.class), R.string.notification_memories_title);
        assertNotified(new Intent(app, MonthlyReportReceiver.class), R.string.notification_monthly_report_title);
        assertNotified(new Intent(app, YearlyReportReceiver.class), R.string.notification_yearly_report_title);
        // The yearly report also records a year in preferences, compared here with a fixed value.
        assertEquals(2025, (int) AppPreferences.getValue(AppPreferences.YEARLY_REPORT_YEAR));

        assertNotified(new Intent(app, TrialReminderReceiver.class), R.string.notification_trial_title);
        // A milestone of the person's: the first check of the day announces it.
        Milestone milestone = new Milestone();
        // Any category serves here; the first constant is taken so the test does not depend on how
        // many there are.
        milestone.category = MilestoneCategory.values()[0];
        milestone.name = "First day at work";
        // MonthDay.now() puts the milestone on today's month and day, the date the first check of
        // the day looks for.
        milestone.monthDay = MonthDay.now();
        milestone.createdAt = System.currentTimeMillis();
        // A one-element array lets the save callback, a lambda, flip a flag the test then waits
        // on; a plain local boolean could not be assigned inside it.
        boolean[] stored = {false};
        DataModuleProvider.getDataModule().saveMilestone(milestone, m -> stored[0] = true);
        settle(() -> stored[0], 100);
        assertNotified(new Intent(app, MilestonesReceiver.class), R.string.notification_milestones_title);

        // The new-month reminder shows and schedules the next one; the midnight tick schedules its next run.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the count below cover only the new-month reminder.
        manager.cancelAll();
        send(new Intent(app, NewMonthReminderReceiver.class));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The reminder schedules its next run as an alarm whose PendingIntent targets the same
        // receiver.
        assertAlarmFor(NewMonthReminderReceiver.class);
        send(new Intent(app, MidnightTickReceiver.class));
        assertAlarmFor(MidnightTickReceiver.class);

        // With the Play Store's billing on the device and an offer running: the last-chance notice, then the end.
        ResolveInfo billing = new ResolveInfo();
        // A billing service is registered as resolving the bind intent in that package, so the
        // app's lookup for the store's billing finds one.
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billing);
        // startOffer makes the first offer the running one that the two receivers below act on.
        BackupManager offers = Modules.getInstance().getTagModule();
        offers.startOffer(SpecialOffer.values()[0]);
        manager.cancelAll();
        // The code extra carries the offer's position, telling the receiver which offer is about
        // to end.
        send(new Intent(app, SpecialOfferExpiresSoonReceiver.class).putExtra("SPECIAL_OFFER_CODE", SpecialOffer.values()[0].getPosition()));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // No notification check here; the expiry is judged only by the offer no longer running.
        send(new Intent(app, SpecialOfferExpiredReceiver.class));
        assertFalse(offers.hasRunningOffer());

        // The time zone moves to UTC+2: the stored offset follows.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // Setting the class delivers the system action to this receiver directly.
        send(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setClass(app, TimeZoneChangeReceiver.class));
        // GMT+02:00 is 2 × 3,600,000 = 7,200,000 ms, the offset the receiver must store.
        assertEquals(2 * DateUtils.HOUR_IN_MILLIS, (long) PinLockPreferences.get(PinLockPreferences.TIMEZONE_OFFSET));
    }

    /** Entries with a note of last month and of this month a year ago, which the reports and memories are about. */
    static void saveEntriesOfLastMonthAndAYearAgo() throws InterruptedException {
        // Each entry needs a mood, so the default moods are created and awaited first; the first
        // of them is used for both entries.
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        settle(() -> !moods.getEntries().isEmpty(), 100);
        List<DayEntry> entries = new ArrayList<>();
        // Each pair is a Calendar field and an amount. On 31 March, MONTH −1 gives 28 or 29
        // February, because add clamps the day, and YEAR −1 gives 31 March of the year before.
        for (int[] ago : new int[][] {{Calendar.MONTH, -1}, {Calendar.YEAR, -1}}) {
            Calendar date = Calendar.getInstance();
            date.add(ago[0], ago[1]);
            DayEntry entry = new DayEntry(moods.getEntries().get(0), date);
            entry.setNote("A day to remember");
            entries.add(entry);
        }
        // Same flag pattern as the milestone save: the callback sets it, and settle waits on it.
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 100);
    }

    /**
     * settle follows each broadcast so that work the receiver posts can run before the caller
     * inspects notifications or alarms.
     */
    private void send(Intent intent) throws InterruptedException {
        app.sendBroadcast(intent);
        settle(() -> true, 20);
    }

    private void assertNotified(Intent intent, int title) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first leaves only what this broadcast posts.
        manager.cancelAll();
        send(intent);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title into the text "null" instead of failing here,
            // so a mismatch shows up in the assertion below.
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        // Passes only on exactly one notification with the expected title; none, an extra one or
        // another title fails, with the receiver's short class name as the message.
        assertEquals(intent.getComponent().getShortClassName(), Arrays.asList(app.getString(title)), titles);
    }

    private void assertAlarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        boolean found = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // The |= keeps found true once any alarm matches; alarms whose intent has no component
            // are skipped by the null check.
            found |= fired.getComponent() != null && fired.getComponent().getClassName().equals(receiver.getName());
        }
        assertTrue("an alarm for " + receiver.getSimpleName(), found);
    }
}
