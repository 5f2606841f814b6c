/*
 * Twelve constants with no data, and each name also appears in PredefinedTextScale.
 */
package net.syravo.data.scales;

public enum PredefinedTimeScale {
    SLEEP_TIME,
    EXERCISE_TIME,
    READING,
    MEDITATION,
    TIME_OUTSIDE,
    SOCIAL_MEDIA,
    GAMING,
    TV,
    NAP_TIME,
    SOCIALIZING,
    FASTING,
    CHORES
}
