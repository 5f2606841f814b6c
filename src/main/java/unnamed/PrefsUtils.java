package unnamed;

/** Small preference helpers. */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    /** Sets a true/false preference to true. */
    public static void setFlag(net.syravo.AppPreferences.PreferenceKey<Boolean> key) {
        Prefs.put(key, true);
    }
}
