package net.syravo.data.analytics;

/**
 * Screens of the old-version activities whose visits are tracked (events.Analytics).
 */
public enum ScreenName {
    BACKUP_AND_RESTORE,
    CALENDAR,
    CREATE_ACTIVITY,
    EDIT_ACTIVITIES,
    EDIT_DAY_ENTRY,
    EDIT_MOODS,
    ENTRIES,
    PIN_LOCK,
    REMOVE_ADS,
    SELECT_ACTIVITIES,
    SELECT_MOOD,
    SETTINGS,
    STATS,
    TERMS_OF_USE,
    WELCOME,
    YEARLY_STATS;
}
