/*
 * Builds, posts and cancels the app's notifications, and builds the foreground notification for
 * photo transfers. Each show method first applies the saved locale to the context and builds a
 * PendingIntent to the target screen. It then configures a NotificationCompat builder on a fixed
 * channel id and posts under a fixed id or, for goals, the "goals" tag with the goal's id. The
 * cancel methods remove those same ids. Two status checks report Do Not Disturb and channel state,
 * with behaviour that depends on the API level.
 */
package net.syravo.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ForegroundInfo;

import net.syravo.R;
import net.syravo.activities.BackupActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.activities.WeeklyReportActivity;
import net.syravo.model.DayEntry;
import net.syravo.g.goals.Goal;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SpecialOfferStyle;
import net.syravo.theme.ColorPalette;

public class NotificationHelper {

    public static void cancelGoalNotification(Context context, Goal goal) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This must use the same tag and int cast as showGoalReminderNotification, because a
        // notification is identified by tag and id together.
        manager.cancel("goals", (int) goal.getGoalId());
    }

    public static void cancelSpecialOfferNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 300 and 301 are the ids of the initial and last-chance offer notifications. cancel
        // without a tag removes only untagged ones.
        manager.cancel(300);
        manager.cancel(301);
    }

    public static ForegroundInfo createTransferForegroundInfo(Context context, boolean isTransferToDrive) {
        // The localized context replaces the parameter, so every string below follows the saved
        // locale.
        context = LocaleUtils.applySavedLocale(context);

        Intent resultIntent = new Intent(context, BackupActivity.class);
        // This intent is identical to those of the backup-failed and login notifications, with the
        // same request code 0. All three therefore resolve to one PendingIntent, which
        // FLAG_UPDATE_CURRENT reuses.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_transfer")
                        .setContentTitle(context.getString(R.string.photos_are_transferring))
                        .setContentIntent(contentIntent)
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()))
                        .setOngoing(true)
                        .setContentText(isTransferToDrive
                                ? context.getString(R.string.stay_online)
                                : context.getString(R.string.stay_connected_to_wifi));

        // The notification is wrapped with id 700, the id that cancelTransferNotification removes.
        return new ForegroundInfo(700, mBuilder.build());
    }

    public static void cancelTransferNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(700);
    }

    public static void cancelLogInNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 201 is the id posted by showGoogleLoginNotification.
        manager.cancel(201);
    }

    public static boolean isDoNotDisturbOn(Context context) {
        boolean do_not_disturb = false;

        // Interruption filters exist only from API 23, so earlier versions report false. NONE,
        // ALARMS and PRIORITY all count as on, which means only ALL or an unknown filter counts as
        // off.
        if (Build.VERSION.SDK_INT >= 23) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                do_not_disturb = manager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE
                        || manager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS
                        || manager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY;
            }
        }

        return do_not_disturb;
    }

    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        boolean isEnabled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 an empty channel id reports false. Otherwise a channel counts as enabled
            // unless its importance is none.
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
                    isEnabled = (notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE);
                }
            }
        } else {
            // Before API 26 the channelId is ignored and the app-wide notification setting
            // decides.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            isEnabled = notificationManagerCompat.areNotificationsEnabled();
        }

        return isEnabled;
    }

    public static void showAutoBackupFailedNotification(Context context) {
        context = LocaleUtils.applySavedLocale(context);

        Resources resources = context.getResources();
        Intent resultIntent = new Intent(context, BackupActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_backup")
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setContentTitle(resources.getString(R.string.notification_auto_backup_failed_header))
                        .setContentText(resources.getString(R.string.notification_auto_backup_failed_body))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.red))
                        .setDefaults(6)
                        .setAutoCancel(true);

        // Id 200 is used by no other notification here, so each repeated failure replaces the
        // previous one.
        notifyNotification(context, mBuilder.build(), 200);
    }

    public static void showGoalReminderNotification(Context context, Goal goal, DayEntry todayEntry) {
        context = LocaleUtils.applySavedLocale(context);
        Intent resultIntent = new Intent(context, SelectMoodActivity.class);
        // The day entry goes to the mood screen, with a flag marking the goal notification as the
        // entry point.
        resultIntent.putExtra("DAY_ENTRY", todayEntry);
        resultIntent.putExtra("IS_OPENED_FROM_GOALS_NOTIFICATION", true);
        // NEW_TASK and CLEAR_TASK start the screen in a fresh task, clearing any existing one.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 600 keeps this PendingIntent apart from the streak one (500), which targets
        // the same activity. Extras are not compared when PendingIntents are matched, so a shared
        // code would let FLAG_UPDATE_CURRENT overwrite the other's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 600, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_goal_reminder_v2")
                        .setSmallIcon(goal.getTag().getIcon().getDrawableResId())
                        .setContentTitle(goal.getCapitalizedTagName())
                        .setContentText(goal.getNote())
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()))
                        .setAutoCancel(true);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // The big-text style shows the full note when the notification is expanded.
        style.bigText(goal.getNote());
        mBuilder.setStyle(style);
        // The sound is set as an android.resource URI built from this package's name.
        String path = "android.resource://" + context.getPackageName() + "/2131689474";
        Uri uri = Uri.parse(path);
        mBuilder.setSound(uri);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each goal keeps its own notification under the goals tag and its id, which
        // cancelGoalNotification uses to remove it.
        manager.notify("goals", (int) goal.getGoalId(), mBuilder.build());
    }

    public static void showGoogleLoginNotification(Context context) {
        context = LocaleUtils.applySavedLocale(context);

        Resources resources = context.getResources();
        Intent resultIntent = new Intent(context, BackupActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_backup")
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setContentTitle(resources.getString(R.string.log_in_to_google_account))
                        .setContentText(resources.getString(R.string.login_to_google_account_to_enable_backups))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.red))
                        .setDefaults(6).setAutoCancel(true);

        // Id 201 pairs with cancelLogInNotification.
        notifyNotification(context, mBuilder.build(), 201);
    }

    public static void showLastChanceOfferNotification(Context context, Offer offer) {
        context = LocaleUtils.applySavedLocale(context);

        Resources resources = context.getResources();

        // The target screen class comes from the offer's style, and the offer's position is passed
        // as SPECIAL_OFFER_CODE.
        Intent resultIntent = new Intent(context, offer.getStyleClass());
        resultIntent.putExtra("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION", true);
        resultIntent.putExtra("SPECIAL_OFFER_CODE", offer.getPosition());
        // The action keeps this intent apart from the initial offer one, which has the same request code.
        resultIntent.setAction("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION");
        PendingIntent contentIntent = PendingIntent.getActivity(context, offer.getPosition(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        SpecialOfferStyle style = offer.getStyle();

        // The title is the style's header plus the localized last-chance suffix, shown in red. The
        // initial offer uses the plain header in green.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_special_offers")
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setContentTitle(resources.getString(style.getHeaderRes()) + " - " + resources.getString(R.string.last_chance))
                        .setContentText(resources.getString(style.getTitleRes()))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.red))
                        .setDefaults(6)
                        .setAutoCancel(true);

        // Id 301 differs from the initial offer's 300, so both can be shown at once, and
        // cancelSpecialOfferNotifications removes both.
        notifyNotification(context, mBuilder.build(), 301);
    }

    public static void showInitialOfferNotification(Context context, Offer offer) {
        context = LocaleUtils.applySavedLocale(context);

        Resources resources = context.getResources();

        Intent resultIntent = new Intent(context, offer.getStyleClass());
        resultIntent.putExtra("IS_OFFER_OPENED_FROM_INITIAL_NOTIFICATION", true);
        resultIntent.putExtra("SPECIAL_OFFER_CODE", offer.getPosition());
        PendingIntent contentIntent = PendingIntent.getActivity(context, offer.getPosition(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        SpecialOfferStyle style = offer.getStyle();

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_special_offers")
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setContentTitle(resources.getString(style.getHeaderRes()))
                        .setContentText(resources.getString(style.getTitleRes()))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.green))
                        .setDefaults(6)
                        .setAutoCancel(true);

        notifyNotification(context, mBuilder.build(), 300);
    }

    public static void showStreakLostNotification(Context context, DayEntry todayEntry) {
        context = LocaleUtils.applySavedLocale(context);
        Intent resultIntent = new Intent(context, SelectMoodActivity.class);
        resultIntent.putExtra("DAY_ENTRY", todayEntry);
        resultIntent.putExtra("IS_OPENED_FROM_STREAK_LOST_REMINDER_NOTIFICATION", true);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 500 keeps this PendingIntent apart from the goal reminder's, which targets
        // the same activity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 500, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_streak_reminders")
                        .setSmallIcon(R.drawable.notif_icon_reminder)
                        .setContentTitle(context.getString(R.string.streak_lost))
                        .setContentText(context.getString(R.string.streak_lost_message))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()))
                        .setAutoCancel(true);

        // Auto-cancel removes this notification when tapped. No cancel method here targets id 500.
        notifyNotification(context, mBuilder.build(), 500);
    }

    public static void showWeeklyReportNotification(Context context) {
        context = LocaleUtils.applySavedLocale(context);

        Resources resources = context.getResources();
        Intent resultIntent = new Intent(context, WeeklyReportActivity.class);
        resultIntent.putExtra("IS_WEEKLY_REPORT_OPENED_FROM_NOTIFICATION", true);
        // This request code 0 matches the backup intents, but the different target class keeps the
        // PendingIntents apart.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_reports")
                        .setSmallIcon(R.drawable.notif_icon_report)
                        .setContentTitle(resources.getString(R.string.weekly_report_notification_title))
                        .setContentText(resources.getString(R.string.weekly_report_notification_body))
                        .setContentIntent(contentIntent)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()))
                        .setAutoCancel(true);

        notifyNotification(context, mBuilder.build(), 400);
    }

    private static void notifyNotification(Context context, Notification notification, int notificationId) {
        // Posts without a tag, so these ids never clash with goal notifications posted under the
        // goals tag.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }
}
