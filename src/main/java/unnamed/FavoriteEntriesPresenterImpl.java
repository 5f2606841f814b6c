package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.DayEntryGroup;
import net.syravo.modules.DataModule;

/**
 * Keeps the favourite entries found last; a screen registered here is told by the data module
 * after each write (ActivityListener.onDataChanged), so it reloads them.
 */
public class FavoriteEntriesPresenterImpl implements FavoriteEntriesPresenter, ListenerModule {
    public List<DayEntryGroup> entries = new ArrayList<>();

    public FavoriteEntriesPresenterImpl() {
    }

    public void setEntries(List<DayEntryGroup> entries) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    @Override
    public void register(Context listener) {
        ServiceLocator.get(DataModule.class).addListener(listener);
    }

    @Override
    public void unregister(Context listener) {
        ServiceLocator.get(DataModule.class).removeListener(listener);
    }
}
