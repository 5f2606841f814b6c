package net.syravo.data.analytics;

/**
 * One named value sent with an AnalyticsEvent.
 */
public class AnalyticsParam {

    public final ParamName key;
    public final String value;

    public AnalyticsParam(ParamName key, String value) {
        this.key = key;
        this.value = value;
    }
}
