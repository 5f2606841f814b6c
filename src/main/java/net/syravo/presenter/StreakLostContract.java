/*
 * Declares streak access: the latest DayRecord, a lost-streak check answered through a listener,
 * the popup setting and trigger, and scheduling the streak-lost reminder.
 */
package net.syravo.presenter;

import net.syravo.callback.ValueListener;
import net.syravo.model.DayRecord;

public interface StreakLostContract extends BaseView, OnboardingListener, ReminderListener {

    void checkValidStreak(ValueListener<Boolean> callback);

    DayRecord getDayRecord();

    boolean isStreakCurrent();

    boolean isStreakPopupEnabled();

    void setStreakPopupEnabled(boolean hasActivatedStreakPopUp);

    void requestStreakPopup();

    void scheduleStreakLostReminder();

}
