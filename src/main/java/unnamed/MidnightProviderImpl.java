/*
 * Stores the chosen EntriesAfterMidnight option as its id in preferences, and setCurrent notifies
 * the registered listeners after each change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.data.EntriesAfterMidnight;

/**
 * Keeps the chosen day for entries made after midnight (by EntriesAfterMidnight id), and tells the
 * registered screens when it changes.
 */
public class MidnightProviderImpl implements MidnightProvider, ObservableModule {

    public static final PreferenceKey<Integer> ENTRIES_AFTER_MIDNIGHT =
            new PreferenceKey<>("ENTRIES_AFTER_MIDNIGHT", Integer.class, EntriesAfterMidnight.ALWAYS_ASK.id);

    private final List<Object> listeners = new ArrayList<>();

    public MidnightProviderImpl() {
    }

    public EntriesAfterMidnight getCurrent() {
        Integer id = AppPreferences.get(ENTRIES_AFTER_MIDNIGHT);
        for (EntriesAfterMidnight option : EntriesAfterMidnight.values()) {
            // An unset or unknown stored id matches no option, so getCurrent falls back to
            // ALWAYS_ASK.
            if (id != null && option.id == id) {
                return option;
            }
        }
        return EntriesAfterMidnight.ALWAYS_ASK;
    }

    public void setCurrent(EntriesAfterMidnight option) {
        // Saved before notifying, so a listener that calls getCurrent sees the new option.
        AppPreferences.put(ENTRIES_AFTER_MIDNIGHT, option.id);
        // Iterates over a copy so a listener can add or remove listeners during the callback; only
        // ActivityListener entries are notified.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).onDataChanged();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        // There is no duplicate check: a listener added twice is notified twice, and one
        // removeListener call drops only one entry.
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
