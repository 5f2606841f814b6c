package unnamed;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;

/**
 * Quote state kept in the preferences: the names of the quotes already shown.
 */
public class QuoteRepositoryImpl implements QuoteRepository {

    public static final PreferenceKey<String> SHOWN_QUOTES = new PreferenceKey<>("SHOWN_QUOTES", String.class, "");

    public QuoteRepositoryImpl() {
    }

    @Override
    public void reset() {
        AppPreferences.removeKey(SHOWN_QUOTES);
    }
}
