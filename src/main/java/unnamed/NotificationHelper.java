package unnamed;

import android.content.Context;

import net.syravo.model.DayEntry;
import net.syravo.reminder.ReminderManager;

/**
 * Test mood notification of the notifications debug screen: the daily reminder notification for an
 * entry (ReminderManager), whose mood buttons are the actions.
 */
public final class NotificationHelper {
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;
    public static final int ACTION_4 = 4;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;

    private NotificationHelper() {
    }

    public static int[] createActions(Context context, int... actions) {
        return actions;
    }

    public static void showNotification(Context context, DayEntry entry, int[] actions) {
        ReminderManager.showNotification(context, entry);
    }
}
