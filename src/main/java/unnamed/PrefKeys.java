/*
 * Declares named preference keys as static constants, plus static helpers that forward every read
 * and write to AppPreferences. Subclasses such as PinLockPreferences and Prefs add their own keys
 * and reach these helpers through inheritance, which is why the constructor is protected rather
 * than private. Each key carries a default that reads back while nothing is stored or after reset
 * removes the value.
 */
package unnamed;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;

/**
 * Preference keys of the banners, on-this-day, premium and debug screens, read and written
 * through AppPreferences.
 */
public class PrefKeys {

    /**
     * These string keys default to null, so a reader gets null until a text has been stored.
     */
    public static final PreferenceKey<String> AB_BW_BUTTON_EXTRA = new PreferenceKey<>("AB_BW_BUTTON_EXTRA", String.class, null);
    public static final PreferenceKey<String> AB_BW_BUTTON_SECONDARY = new PreferenceKey<>("AB_BW_BUTTON_SECONDARY", String.class, null);
    public static final PreferenceKey<String> AB_BW_BUTTON_TEXT = new PreferenceKey<>("AB_BW_BUTTON_TEXT", String.class, null);
    public static final PreferenceKey<String> AB_BW_SUBTITLE = new PreferenceKey<>("AB_BW_SUBTITLE", String.class, null);
    public static final PreferenceKey<String> AB_BW_TITLE = new PreferenceKey<>("AB_BW_TITLE", String.class, null);
    public static final PreferenceKey<String> AB_MY_DIARY_BUTTON_EXTRA = new PreferenceKey<>("AB_MY_DIARY_BUTTON_EXTRA", String.class, null);
    public static final PreferenceKey<String> AB_MY_DIARY_BUTTON_SECONDARY = new PreferenceKey<>("AB_MY_DIARY_BUTTON_SECONDARY", String.class, null);
    public static final PreferenceKey<String> AB_MY_DIARY_BUTTON_TEXT = new PreferenceKey<>("AB_MY_DIARY_BUTTON_TEXT", String.class, null);
    public static final PreferenceKey<String> AB_MY_DIARY_SUBTITLE = new PreferenceKey<>("AB_MY_DIARY_SUBTITLE", String.class, null);
    public static final PreferenceKey<String> AB_MY_DIARY_TITLE = new PreferenceKey<>("AB_MY_DIARY_TITLE", String.class, null);
    public static final PreferenceKey<String> AB_NUTRILIO_BUTTON_EXTRA = new PreferenceKey<>("AB_NUTRILIO_BUTTON_EXTRA", String.class, null);
    public static final PreferenceKey<String> AB_NUTRILIO_BUTTON_SECONDARY = new PreferenceKey<>("AB_NUTRILIO_BUTTON_SECONDARY", String.class, null);
    public static final PreferenceKey<String> AB_NUTRILIO_BUTTON_TEXT = new PreferenceKey<>("AB_NUTRILIO_BUTTON_TEXT", String.class, null);
    public static final PreferenceKey<String> AB_NUTRILIO_SUBTITLE = new PreferenceKey<>("AB_NUTRILIO_SUBTITLE", String.class, null);
    public static final PreferenceKey<String> AB_NUTRILIO_TITLE = new PreferenceKey<>("AB_NUTRILIO_TITLE", String.class, null);
    public static final PreferenceKey<Boolean> BANNERS_RESET_FOR_DEBUGGING = new PreferenceKey<>("BANNERS_RESET_FOR_DEBUGGING", Boolean.class, false);
    /**
     * Defaults to true, so this reads true until something stores false.
     */
    public static final PreferenceKey<Boolean> BANNER_CAN_BE_SHOWN = new PreferenceKey<>("BANNER_CAN_BE_SHOWN", Boolean.class, true);
    public static final PreferenceKey<String> BANNER_TYPES = new PreferenceKey<>("BANNER_TYPES", String.class, null);
    /**
     * Both *_SHOWN_AT keys read 0 until a time is written.
     */
    public static final PreferenceKey<Long> CANCELLED_SHOWN_AT = new PreferenceKey<>("CANCELLED_SHOWN_AT", Long.class, 0L);
    public static final PreferenceKey<Boolean> DEBUG_LOGS_ENABLED = AppPreferences.isDebugLoggerEnabled; // the one the logger reads
    public static final PreferenceKey<Long> EXPIRING_SOON_SHOWN_AT = new PreferenceKey<>("EXPIRING_SOON_SHOWN_AT", Long.class, 0L);
    public static final PreferenceKey<Boolean> LIFETIME_PREMIUM_SEEN = new PreferenceKey<>("LIFETIME_PREMIUM_SEEN", Boolean.class, false);
    public static final PreferenceKey<Boolean> ON_THIS_DAY_ENABLED = new PreferenceKey<>("ON_THIS_DAY_ENABLED", Boolean.class, true);
    public static final PreferenceKey<String> ON_THIS_DAY_MOOD_FILTER = new PreferenceKey<>("ON_THIS_DAY_MOOD_FILTER", String.class, null);
    /**
     * Counts from 0; increment adds to it through AppPreferences.incrementInt.
     */
    public static final PreferenceKey<Integer> PURCHASE_SCREEN_VISIT_COUNT = new PreferenceKey<>("PURCHASE_SCREEN_VISIT_COUNT", Integer.class, 0);
    public static final PreferenceKey<Boolean> SHOW_CUSTOM_THEME_TIP = new PreferenceKey<>("SHOW_CUSTOM_THEME_TIP", Boolean.class, false);

    /**
     * Protected so that subclasses compile; nothing here needs an instance.
     */
    protected PrefKeys() {
    }

    /**
     * The result type follows the key's type parameter, so callers need no cast.
     */
    public static <T> T get(PreferenceKey<T> key) {
        return AppPreferences.getValue(key);
    }

    /**
     * put, set, save and setValue all make the same AppPreferences.putValue call; they differ only
     * in name, so callers may use any of them.
     */
    public static <T> void put(PreferenceKey<T> key, T value) {
        AppPreferences.putValue(key, value);
    }

    public static <T> void set(PreferenceKey<T> key, T value) {
        AppPreferences.putValue(key, value);
    }

    /**
     * Takes only Integer keys; the read and the add both happen inside
     * AppPreferences.incrementInt.
     */
    public static void increment(PreferenceKey<Integer> key) {
        AppPreferences.incrementInt(key);
    }

    public static <T> void save(PreferenceKey<T> key, T value) {
        AppPreferences.putValue(key, value);
    }

    public static <T> void setValue(PreferenceKey<T> key, T value) {
        AppPreferences.putValue(key, value);
    }

    /** Removes the stored value, so the key reads its default again. */
    public static void reset(PreferenceKey key) {
        // The raw PreferenceKey parameter lets a key of any value type be reset.
        AppPreferences.removeKey(key);
    }

    /** The stored mood icon mappings (the "mood_icon_packs" preferences: mood id to icon). */
    public static java.util.Map<String, ?> getMoodMappings() {
        // The wildcard value type leaves each caller to cast the entries it reads.
        return AppPreferences.getPreferences("mood_icon_packs").getAll();
    }
}
