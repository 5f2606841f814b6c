package unnamed;

import android.os.Bundle;

import java.util.List;

import net.syravo.util.AppLogger;

/**
 * Small arithmetic and list helpers of the charts, and event logging of a few screens.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** base + (a - b) * ratio. */
    public static float lerp(float a, float b, float ratio, float base) {
        return base + (a - b) * ratio;
    }

    /** The value's share of the maximum, mapped onto the range from start to end. */
    public static float scaleValue(float max, float value, float start, float end) {
        return max == 0 ? start : start + (end - start) * value / max;
    }

    /** The item at the position counted from the end (1 is the last one). */
    public static <T> T fromEnd(int position, List<T> items) {
        return items.get(items.size() - position);
    }

    public static <T> T getFromEnd(int position, List<T> items) {
        return fromEnd(position, items);
    }

    /** The item at the position, going round the list again past its end. */
    public static <T> T pickItem(int position, List<T> items) {
        return items.get(position % items.size());
    }

    public static ChallengeDataProvider getDataProvider() {
        return ServiceLocator.get(ChallengeDataProvider.class);
    }

    public static ChallengeListener getChallengeListener() {
        return ServiceLocator.get(ChallengeListener.class);
    }

    /* Logging */

    /** Logs the event with one string parameter. */
    public static void logEvent(String key, String value, String event) {
        Bundle params = new Bundle();
        params.putString(key, value);
        AppLogger.logEvent(event, params);
    }

    public static void track(String key, String value, String event) {
        logEvent(key, value, event);
    }

    public static void reportIssue(String message) {
        AppLogger.logError(message);
    }

    public static void logWarning(String message) {
        AppLogger.logWarning(message);
    }
}
