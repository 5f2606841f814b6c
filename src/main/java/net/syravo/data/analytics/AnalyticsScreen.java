package net.syravo.data.analytics;

/**
 * Screens of other-version activities whose visits are tracked.
 */
public enum AnalyticsScreen {
    BUY_PREMIUM,
    CREATE_ACTIVITY,
    CREATE_TAG_GROUP,
    EDIT_ACTIVITIES,
    EMPTY_DAY_ENTRY,
    PREMIUM_EXPIRED,
    REMOVE_ADS,
    WELCOME;
}
