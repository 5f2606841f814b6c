/*
 * Takes a query result either through onResult, with the context, pending broadcast result and
 * kind fixed at construction, or through the static dispatch. dispatch asks isPositive whether to
 * notify and then finishes the pending result. showNotification maps the kind to a channel, a
 * target screen and title and text strings, then posts a notification whose id and pending-intent
 * request code are both 700 plus the kind.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Collection;

import net.syravo.R;
import net.syravo.AppPreferences;
import net.syravo.activities.MemoriesActivity;
import net.syravo.activities.MilestonesListActivity;
import net.syravo.activities.MonthlyReportActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.YearlyReportActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.presenter.Modules;
import net.syravo.data.engage.EngageNotificationType;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;

/**
 * End of a notification broadcast: a positive result (TRUE, a non-empty collection) shows the
 * notification of its kind, and the broadcast is finished either way.
 */
public class ResultDispatcher implements ResultCallback {

    /**
     * The notification id is 700 plus the kind code, so a new notification of a kind replaces one
     * of that kind that is already shown.
     */
    public static final int TRIAL = 0;
    public static final int YEARLY_REPORT = 1;
    public static final int ENGAGE = 2;
    public static final int MEMORIES = 3;
    public static final int MONTHLY_REPORT = 4;
    public static final int MILESTONES = 5;

    private final Context context;
    private final BroadcastReceiver.PendingResult pendingResult;
    private final int kind;

    public ResultDispatcher(Context context, BroadcastReceiver.PendingResult pendingResult, int kind) {
        this.context = context;
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        // No subject is passed here, so an ENGAGE dispatcher built this way always uses the day-0
        // strings.
        dispatch(context, pendingResult, kind, null, result);
    }

    /**
     * A Boolean counts as its own value, and a collection counts when it has elements; anything
     * else counts when it is neither null nor EmptyResult.INSTANCE. For example, an empty list
     * gives false, so nothing is shown.
     */
    public static boolean isPositive(Object result) {
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        if (result instanceof Collection) {
            return !((Collection<?>) result).isEmpty();
        }
        return result != null && result != EmptyResult.INSTANCE;
    }

    public static void dispatch(Context context, BroadcastReceiver.PendingResult pendingResult, int kind, Object subject, Object result) {
        // The finally block finishes a non-null pending result even when showNotification throws,
        // so the receiver's asynchronous work still ends; pendingResult may be null when there is
        // no broadcast to finish.
        try {
            if (isPositive(result)) {
                showNotification(context, kind, subject);
            }
        } finally {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }

    public static void showNotification(Context context, int kind, Object subject) {
        // The reports channel is the default and is kept by YEARLY_REPORT and MONTHLY_REPORT;
        // every other kind sets its own channel.
        String channel = "channel_reports";
        Class<?> target = null;
        int title;
        int text;
        switch (kind) {
            case TRIAL:
                channel = "channel_special_offers";
                target = SubscriptionV1Activity.class;
                title = R.string.notification_trial_title;
                text = R.string.notification_trial_text;
                break;
            case YEARLY_REPORT:
                target = YearlyReportActivity.class;
                title = R.string.notification_yearly_report_title;
                text = R.string.notification_yearly_report_text;
                break;
            case ENGAGE:
                channel = "channel_reminder";
                target = OverviewActivity.class;
                // The day index is the subject's id, or 0 when the subject is not an
                // EngageNotificationType; ids 0 to 3 select the day 0, 1, 2 and 6 strings in that
                // order.
                int day = subject instanceof EngageNotificationType ? ((EngageNotificationType) subject).id : 0;
                title = new int[]{R.string.engage_day_0_title, R.string.engage_day_1_title, R.string.engage_day_2_title, R.string.engage_day_6_title}[day];
                text = new int[]{R.string.engage_day_0_text, R.string.engage_day_1_text, R.string.engage_day_2_text, R.string.engage_day_6_text}[day];
                break;
            case MEMORIES:
                channel = "channel_reminder";
                target = MemoriesActivity.class;
                title = R.string.notification_memories_title;
                text = R.string.notification_memories_text;
                break;
            case MONTHLY_REPORT:
                target = MonthlyReportActivity.class;
                title = R.string.notification_monthly_report_title;
                text = R.string.notification_monthly_report_text;
                break;
            // MILESTONES and any kind code not listed above end up here.
            default:
                channel = "channel_reminder";
                target = MilestonesListActivity.class;
                title = R.string.notification_milestones_title;
                text = R.string.notification_milestones_text;
                break;
        }
        Intent intent = new Intent(context, target);
        if (kind == YEARLY_REPORT) {
            // As YearlyReportLauncher opens it: the report's year and the achievement flag.
            intent.putExtra("YEAR", (int) AppPreferences.getValue(AppPreferences.YEARLY_REPORT_YEAR));
            intent.putExtra("HAS_ACHIEVEMENT", Modules.getInstance().getAchievementModule().hasAchievements());
        }
        // NEW_TASK is needed to start an activity from a non-activity context such as a
        // receiver's; CLEAR_TASK drops the screens already in the task, so the target opens alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The text is used twice: as content text for the collapsed view and as big text for the
        // expanded view. With FLAG_UPDATE_CURRENT, the pending intent for a kind, for example
        // request code 704 for MONTHLY_REPORT, keeps its code but takes the new extras.
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.notif_icon_reminder)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(text)))
                .setColor(ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()))
                .setContentIntent(PendingIntents.getActivity(context, 700 + kind, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(700 + kind, builder.build());
        AppLogger.logInfo("notification_shown_" + kind);
    }
}
