package unnamed;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Capitalises texts for titles.
 */
public final class TextFormatter {

    /** Runs of white space. */
    public static final Pattern PATTERN = Pattern.compile("\\s+");

    private TextFormatter() {
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        return capitalize(text, Locale.getDefault());
    }

    public static String capitalize(String text, Locale locale) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }

    public static String format(String text) {
        return capitalize(text);
    }
}
