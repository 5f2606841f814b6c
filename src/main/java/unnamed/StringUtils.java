package unnamed;

import android.text.TextUtils;

/** String helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** null for null or "", else the text itself. */
    public static String nullIfEmpty(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }
}
