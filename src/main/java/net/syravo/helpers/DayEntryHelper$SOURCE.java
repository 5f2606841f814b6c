/*
 * Tags where a day entry was started, each constant carrying a fixed lowercase string key. The
 * constants are grouped loosely by origin, such as onboarding, entries screens, widgets,
 * notifications, reminders and calendar, and isReminder folds six of the reminder sources into one
 * check.
 */
package net.syravo.helpers;

public enum DayEntryHelper$SOURCE {

    UNDEFINED("undefined"),

    ONBOARDING("onboarding"),

    OVERVIEW_PLUS_BUTTON("overview_plus_button"),

    ENTRIES_REMINDER("entries_reminder"),
    ENTRIES_MISSING_DAY("entries_missing_day"),
    ENTRIES_NO_ENTRY_WIDGET("entries_no_entry_widget"),
    ENTRIES_CONTEXT_MENU("entries_context_menu"),
    ENTRIES_COMPLETED_GOAL("entries_completed_goal"),

    SINGLE_DAY_ENTRY("single_day_entry"),

    // NOTIFICATION
    STREAK_LOST_NOTIFICATION("streak_lost_notification"),

    // WIDGETS
    WIDGET_CURRENT_MOOD("widget_current_mood"),
    WIDGET_MOOD_PICKER_SMALL("widget_mood_picker_small"),
    WIDGET_MOOD_PICKER_BIG("widget_mood_picker_big"),

    REMINDER_NOTIFICATION_BACKGROUND("reminder_notification_background"),
    REMINDER_NOTIFICATION_MOOD_EXPANDED("reminder_notification_mood_expanded"),
    REMINDER_NOTIFICATION_MOOD_COLLAPSED("reminder_notification_mood_collapsed"),
    REMINDER_NOTIFICATION_MOOD_HEADS_UP("reminder_notification_mood_heads_up"),
    REMINDER_NOTIFICATION_OLD("reminder_notification_old"),

    REMINDER_DIALOG("reminder_dialog"),
    REMINDER_DIALOG_OLD("reminder_dialog_old"),

    // MISC
    DAYS_IN_ROW("days_in_row"),
    NEW_MONTH_REMINDER("new_month_reminder"),
    CALENDAR_DAY("calendar_day");

    /**
     * Matches the constant name in lowercase, such as "calendar_day" for CALENDAR_DAY.
     */
    public final String key;

    DayEntryHelper$SOURCE(String key) {
        this.key = key;
    }

    /**
     * True for exactly six constants, compared by enum identity; every other source, including
     * ENTRIES_REMINDER and REMINDER_NOTIFICATION_MOOD_HEADS_UP, gives false.
     */
    public final boolean isReminder() {
        return REMINDER_NOTIFICATION_BACKGROUND.equals(this)
                || REMINDER_NOTIFICATION_MOOD_EXPANDED.equals(this)
                || REMINDER_NOTIFICATION_MOOD_COLLAPSED.equals(this)
                || REMINDER_NOTIFICATION_OLD.equals(this)
                || REMINDER_DIALOG.equals(this)
                || REMINDER_DIALOG_OLD.equals(this);
    }
}
