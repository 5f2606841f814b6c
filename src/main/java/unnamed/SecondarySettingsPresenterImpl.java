package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.util.LocaleUtils;

/**
 * Keeps whether quotes are shown, and tells the registered screens when it changes. Quotes come
 * in the app's language; quotesSource is that language's code (ViewFinder.lookup finds its quotes).
 */
public class SecondarySettingsPresenterImpl implements SecondarySettingsPresenter, ObservableModule {

    public static final PreferenceKey<Boolean> QUOTES_ENABLED = new PreferenceKey<>("QUOTES_ENABLED", Boolean.class, true);

    private final List<Object> listeners = new ArrayList<>();
    public String quotesSource;

    public SecondarySettingsPresenterImpl() {
        quotesSource = LocaleUtils.getLanguageCode();
    }

    public boolean isQuotesEnabled() {
        return AppPreferences.get(QUOTES_ENABLED);
    }

    public void setQuotesEnabled(boolean enabled) {
        AppPreferences.put(QUOTES_ENABLED, enabled);
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).onDataChanged();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
