package net.syravo.data.analytics;

/**
 * Names of the parameters sent with an EventType event.
 */
public enum ParameterKey {
    NUMBER_OF_ACTIVITIES,
    NUMBER_OF_WORDS;
}
