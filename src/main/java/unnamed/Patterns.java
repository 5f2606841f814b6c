/*
 * Static helpers for text on the screens. capitalize and format pass the text to TextFormatter,
 * bold wraps it in HTML b tags, and formatHtml turns HTML into a Spanned in legacy mode, so the
 * output of bold can be passed to formatHtml to render the tags.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Capitalises and marks up texts for the screens.
 */
public final class Patterns {

    /** Runs of white space. */
    public static final Pattern PATTERN = Pattern.compile("\\s+");
    /**
     * The same Pattern instance as PATTERN, not a second compiled pattern.
     */
    public static final Pattern DEFAULT_PATTERN = PATTERN;

    private Patterns() {
    }

    public static String capitalize(String text) {
        return TextFormatter.capitalize(text);
    }

    public static String capitalize(String text, Locale locale) {
        return TextFormatter.capitalize(text, locale);
    }

    /**
     * Gives the same result as the one-argument capitalize.
     */
    public static String format(String text) {
        return TextFormatter.capitalize(text);
    }

    /** The text in bold, as HTML. */
    public static String bold(String text) {
        return "<b>" + text + "</b>";
    }

    public static Spanned formatHtml(Context context, String html) {
        // The context argument is not read here.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
