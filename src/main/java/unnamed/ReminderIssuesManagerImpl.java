/*
 * Builds the list of reasons reminders may not fire. Issue pairs each reason with its message and
 * the settings screen where it is changed. findIssues checks app state first, then system state,
 * adding issues in a fixed order. The constructor keeps nothing, so findIssues reads every check
 * from the context passed to it.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.EditRemindersActivity;
import net.syravo.reminder.Reminder;
import net.syravo.reminder.ReminderManager;
import net.syravo.util.NotificationHelper;

/**
 * Checks the conditions reminders need: at least one active reminder with reminders on,
 * notifications allowed (and the reminder channel on), no Do Not Disturb, exact alarms allowed and
 * no battery optimisation.
 */
public class ReminderIssuesManagerImpl implements ReminderIssuesManager {

    /** A problem: its text and the screen where it is fixed. */
    public enum Issue {
        /**
         * Declared in the same order as findIssues adds them, so the result lists issues in this
         * order.
         */
        REMINDERS_OFF(R.string.reminder_issue_reminders_off),
        NOTIFICATIONS_OFF(R.string.reminder_issue_notifications_off),
        CHANNEL_OFF(R.string.reminder_issue_channel_off),
        DO_NOT_DISTURB(R.string.reminder_issue_do_not_disturb),
        EXACT_ALARMS_OFF(R.string.reminder_issue_exact_alarms),
        BATTERY_OPTIMIZED(R.string.reminder_issue_battery);

        public final int textRes;

        Issue(int textRes) {
            this.textRes = textRes;
        }

        /**
         * NOTIFICATIONS_OFF has no case of its own and falls to the default, the app's
         * notification settings page.
         */
        public Intent createFixIntent(Context context) {
            switch (this) {
                case REMINDERS_OFF:
                    return new Intent(context, EditRemindersActivity.class);
                case CHANNEL_OFF:
                    return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                            .putExtra(Settings.EXTRA_CHANNEL_ID, "channel_reminder");
                case DO_NOT_DISTURB:
                    return new Intent(Settings.ACTION_ZEN_MODE_PRIORITY_SETTINGS);
                case EXACT_ALARMS_OFF:
                    // The action is given as a string, together with a package: URI, so the system
                    // opens this app's own exact-alarm page.
                    return new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + context.getPackageName()));
                case BATTERY_OPTIMIZED:
                    return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                default:
                    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
        }
    }

    public ReminderIssuesManagerImpl(Context context) {
    }

    public List<Issue> findIssues(Context context, List<Reminder> reminders) {
        List<Issue> issues = new ArrayList<>();
        // An empty list leaves this false, so having no reminders counts as reminders off, just as
        // reminders that exist but are all inactive do.
        boolean anyActive = false;
        for (Reminder reminder : reminders) {
            anyActive |= reminder.isActive();
        }
        if (!ReminderManager.areRemindersEnabled() || !anyActive) {
            issues.add(Issue.REMINDERS_OFF);
        }
        // Channel state is checked only when notifications are allowed, so at most one of
        // NOTIFICATIONS_OFF and CHANNEL_OFF appears. Channels exist only from Android O.
        if (!PermissionUtils.hasNotificationPermission(context)) {
            issues.add(Issue.NOTIFICATIONS_OFF);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !NotificationHelper.isNotificationChannelEnabled(context, "channel_reminder")) {
            issues.add(Issue.CHANNEL_OFF);
        }
        if (NotificationHelper.isDoNotDisturbOn(context)) {
            issues.add(Issue.DO_NOT_DISTURB);
        }
        // Level 31 is Android 12, from which exact alarms need a grant. The check is skipped below
        // that level.
        if (Build.VERSION.SDK_INT >= 31 && !((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
            issues.add(Issue.EXACT_ALARMS_OFF);
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null power service skips the battery check instead of failing.
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
            issues.add(Issue.BATTERY_OPTIMIZED);
        }
        return issues;
    }
}
