package unnamed;

import java.util.Locale;

/** Button texts are shown in capitals of the app's language. */
public final class TextHelper {

    private TextHelper() {
    }

    public static String format(String text, Locale locale) {
        return text == null ? null : text.toUpperCase(locale);
    }
}
