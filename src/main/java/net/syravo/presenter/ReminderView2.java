/*
 * Contract joining billing UI and reminder callbacks with an enableable note text and a set of
 * reminder dialogs.
 */
package net.syravo.presenter;

import net.syravo.n.billing.AchievementManager;
import net.syravo.reminder.ReminderDialog;

public interface ReminderView2 extends AchievementManager.BillingUiListener, ReminderListener {

    void setNoteText(String reminder);

    boolean isNoteTextEnabled();

    void addDialog(ReminderDialog dialog);

    String getNoteText();

    void finishAllDialogs();

    void removeDialog(ReminderDialog dialog);

    void setNoteTextEnabled(boolean enabled);
}
