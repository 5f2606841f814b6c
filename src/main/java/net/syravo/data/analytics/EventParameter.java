package net.syravo.data.analytics;

/**
 * One named value sent with an EventType.
 */
public class EventParameter {

    public final ParameterKey key;
    public final String value;

    public EventParameter(ParameterKey key, String value) {
        this.key = key;
        this.value = value;
    }
}
