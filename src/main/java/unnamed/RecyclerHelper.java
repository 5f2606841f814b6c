package unnamed;

import java.util.Locale;

/**
 * Formats the value of a time scale.
 */
public final class RecyclerHelper {

    private RecyclerHelper() {
    }

    /** Minutes as hours and minutes, for example 90 as "1:30". */
    public static String formatTime(int minutes) {
        return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60);
    }
}
