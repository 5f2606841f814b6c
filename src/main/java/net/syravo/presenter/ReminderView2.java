package net.syravo.presenter;

import net.syravo.n.billing.AchievementManager;
import net.syravo.reminder.ReminderDialog;

/**
 * Reminder settings view that also takes billing UI and reminder events through its parent
 * interfaces.
 */
public interface ReminderView2 extends AchievementManager.BillingUiListener, ReminderListener {

    void setReminderText(String reminder);

    boolean isReminderEnabled();

    void showReminderDialog(ReminderDialog dialog);

    String getReminderText();

    void refresh();

    void hideReminderDialog(ReminderDialog dialog);

    void setReminderEnabled(boolean enabled);
}
