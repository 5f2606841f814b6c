package unnamed;

import java.util.Locale;

import net.syravo.util.LocaleUtils;

/**
 * The app's language by name.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** The name of the app's language, in that language (for example "Deutsch"). */
    public static String getCurrentName() {
        Locale locale = LocaleUtils.getSavedLocale();
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
