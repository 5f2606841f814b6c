package utils;

/**
 * Where mood selection was opened from.
 */
public final class SelectMoodSource {

    private SelectMoodSource() {
    }

    public enum Type {
        ONBOARDING,
        OVERVIEW,
        REMINDER
    }
}
