package net.syravo;

import net.syravo.AppPreferences.PreferenceKey;

/**
 * Typed access to the preferences for the older onboarding screen (AppPreferences keeps them).
 */
public final class Prefs {

    /** Whether the first launch was already counted for the rating prompt. */
    public static final PreferenceKey<Boolean> ratingShownPref = new PreferenceKey<>("RATING_FIRST_LAUNCH_COUNTED", Boolean.class, false);

    private Prefs() {
    }

    public static <T> T get(PreferenceKey<T> key) {
        return AppPreferences.get(key);
    }

    public static <T> void set(PreferenceKey<T> key, T value) {
        AppPreferences.put(key, value);
    }
}
