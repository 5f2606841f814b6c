package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.activities.DebugNotificationsActivity;
import net.syravo.model.DayEntry;
import net.syravo.data.engage.EngageNotificationType;
import net.syravo.receivers.MemoriesReceiver;
import net.syravo.receivers.YearlyReportReceiver;
import net.syravo.reminder.ReminderManager;
import net.syravo.specialoffer.Offer;
import net.syravo.util.NotificationHelper;

import java.util.Calendar;

/**
 * Rows of the notifications debug screen, keyed by code: 0 sends all of them; 1 special offer
 * start, 2 special offer last chance (first offer), 3 weekly report, 4 goal reminders, 5 streak
 * lost, 6 mood reminder, 7 engage (first day), 8 monthly report, 10 memory photo, 11 memory note,
 * 13 new month reminder, 14 trial reminder, 15 auto backup failed and 16 Google log-in are shown
 * directly, whatever the conditions their alarms check; 9 yearly report and 12 delayed memory go
 * through their receivers, as the scheduled alarms do.
 */
public class NotificationClickListener implements View.OnClickListener {
    public final DebugNotificationsActivity activity;
    public final int code;

    public NotificationClickListener(DebugNotificationsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            for (int i = 1; i <= 16; i++) {
                send(i);
            }
        } else {
            send(code);
        }
    }

    private void send(int which) {
        DayEntry today = new DayEntry();
        today.setDateTime(Calendar.getInstance());
        switch (which) {
            case 1:
                NotificationHelper.showInitialOfferNotification(activity, (Offer) DebugNotificationsActivity.getAllSpecialOffers().get(0));
                break;
            case 2:
                NotificationHelper.showLastChanceOfferNotification(activity, (Offer) DebugNotificationsActivity.getAllSpecialOffers().get(0));
                break;
            case 3:
                NotificationHelper.showWeeklyReportNotification(activity);
                break;
            case 4:
                activity.sendTestGoalNotifications();
                break;
            case 5:
                NotificationHelper.showStreakLostNotification(activity, today);
                break;
            case 6:
                activity.sendTestMoodNotification();
                break;
            case 7:
                ResultDispatcher.showNotification(activity, ResultDispatcher.ENGAGE, EngageNotificationType.DAY_0);
                break;
            case 8:
                ResultDispatcher.showNotification(activity, ResultDispatcher.MONTHLY_REPORT, null);
                break;
            case 9:
                broadcast(YearlyReportReceiver.class);
                break;
            case 10:
            case 11:
                ResultDispatcher.showNotification(activity, ResultDispatcher.MEMORIES, null);
                break;
            case 12:
                broadcast(MemoriesReceiver.class);
                break;
            case 13:
                ReminderManager.showNotification(activity, today);
                break;
            case 14:
                ResultDispatcher.showNotification(activity, ResultDispatcher.TRIAL, null);
                break;
            case 15:
                NotificationHelper.showAutoBackupFailedNotification(activity);
                break;
            case 16:
                NotificationHelper.showGoogleLoginNotification(activity);
                break;
            default:
                break;
        }
    }

    private void broadcast(Class<?> receiver) {
        activity.sendBroadcast(new Intent(activity, receiver));
    }
}
