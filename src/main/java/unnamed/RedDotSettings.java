package unnamed;

import net.syravo.AppPreferences;
import net.syravo.helpers.RedDotHelper$Source;

/**
 * Whether a red dot is shown for a source: a non-zero timestamp in the source's preference
 * (RedDotHelper$Source.getTimestampPreference) means shown.
 */
public final class RedDotSettings {

    private RedDotSettings() {
    }

    @SuppressWarnings("unchecked")
    public static boolean isShown(RedDotHelper$Source source) {
        Long timestamp = (Long) AppPreferences.getValue(RedDotHelper$Source.getTimestampPreference(source));
        return timestamp != null && timestamp > 0L;
    }

    @SuppressWarnings("unchecked")
    public static void update(RedDotHelper$Source source, boolean shown) {
        AppPreferences.putValue(RedDotHelper$Source.getTimestampPreference(source), shown ? System.currentTimeMillis() : 0L);
    }
}
