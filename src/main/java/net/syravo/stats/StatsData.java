package net.syravo.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;

import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

/**
 * The entries of one year for the old yearly stats screen. load(year) reads them from the data
 * module and hands them to every registered card.
 */
public class StatsData {

    /** A card that shows something computed from the loaded year. */
    public interface Listener {
        void onStatsLoaded(StatsData stats);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private List<DayEntry> entries = Collections.emptyList();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public void load(final int year) {
        ((DataModule) ServiceLocator.get(PhotoDataModule.class)).getDayEntriesForYear(year, result -> {
            this.entries = result == null ? Collections.<DayEntry>emptyList() : (List<DayEntry>) result;
            for (Listener listener : listeners) {
                listener.onStatsLoaded(this);
            }
        });
    }

    public List<DayEntry> getEntries() {
        return entries;
    }
}
