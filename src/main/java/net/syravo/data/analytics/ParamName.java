package net.syravo.data.analytics;

/**
 * Names of the parameters sent with an AnalyticsEvent.
 */
public enum ParamName {
    NUMBER_OF_ACTIVITIES,
    NUMBER_OF_WORDS;
}
