/*
 * Gathers preference keys into one constant holder; each key pairs a stored name, a value class
 * and a default. Through PrefKeys it inherits the static get and set helpers, which is how
 * PinLockStateManager reads PinLockPreferences.get(PIN).
 */
package unnamed;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;

/**
 * Preference keys of the PIN lock, moods, onboarding, sync and checks, read and written through
 * AppPreferences.
 */
public final class PinLockPreferences extends PrefKeys {

    public static final PreferenceKey<String> FREE_TRIAL_TEST_GROUP = new PreferenceKey<>("FREE_TRIAL_TEST_GROUP", String.class, null);
    public static final PreferenceKey<Boolean> GOALS_CHECK = new PreferenceKey<>("GOALS_CHECK", Boolean.class, true);
    /**
     * Reads -1 until a sync time has been stored.
     */
    public static final PreferenceKey<Long> LAST_SYNC_TIME = new PreferenceKey<>("LAST_SYNC_TIME", Long.class, -1L);
    public static final PreferenceKey<String> LOGGED_SEARCH_TERMS = new PreferenceKey<>("LOGGED_SEARCH_TERMS", String.class, null);
    /**
     * These keys reuse the AppPreferences key objects, so both names read and write the same
     * stored value.
     */
    public static final PreferenceKey<Boolean> MONTHLY_REPORT_NOTIFICATION = AppPreferences.MONTHLY_REPORT_ENABLED;
    public static final PreferenceKey<String> MOOD_AWFUL = AppPreferences.customMoodAwful;
    public static final PreferenceKey<Integer> MOOD_COUNT_CARD_OPTION = new PreferenceKey<>("MOOD_COUNT_CARD_OPTION", Integer.class, 0);
    public static final PreferenceKey<String> MOOD_FUGLY = AppPreferences.customMoodFugly;
    public static final PreferenceKey<String> MOOD_GOOD = AppPreferences.customMoodGood;
    public static final PreferenceKey<String> MOOD_GREAT = AppPreferences.customMoodGreat;
    public static final PreferenceKey<String> MOOD_MEH = AppPreferences.customMoodMeh;
    public static final PreferenceKey<String> MOOD_PIXELS_TYPE = new PreferenceKey<>("MOOD_PIXELS_TYPE", String.class, null);
    public static final PreferenceKey<String> ONBOARDING_STATE = new PreferenceKey<>("ONBOARDING_STATE", String.class, null);
    /**
     * PinLockStateManager treats a null here as having no PIN and then reports the lock as OFF,
     * whatever state id is stored.
     */
    public static final PreferenceKey<String> PIN = AppPreferences.pin;
    /**
     * Defaults to false, unlike the two check keys, which default to true.
     */
    public static final PreferenceKey<Boolean> SHOULD_CLEAR_DATA = new PreferenceKey<>("SHOULD_CLEAR_DATA", Boolean.class, false);
    public static final PreferenceKey<Boolean> SUGGESTED_TAGS_CHECK = new PreferenceKey<>("SUGGESTED_TAGS_CHECK", Boolean.class, true);
    public static final PreferenceKey<Long> TIMEZONE_OFFSET = new PreferenceKey<>("TIMEZONE_OFFSET", Long.class, 0L);

    /**
     * No instances: the class only carries static keys.
     */
    private PinLockPreferences() {
    }
}
