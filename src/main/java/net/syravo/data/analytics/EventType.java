package net.syravo.data.analytics;

/**
 * Events logged by the old-version entry, mood and activity editors.
 */
public enum EventType {
    ACTIVITY_EDITED,
    CUSTOM_MOOD_CREATED,
    DAY_ENTRY_EDITED,
    NEW_ACTIVITY_CREATED;
}
