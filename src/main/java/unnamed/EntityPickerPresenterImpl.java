package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.syravo.views.entities.picker.EntityPickerSortType;
import net.syravo.views.entities.picker.EntityPickerType;

/**
 * Keeps the sort chosen for each picker type while the app runs (the type's default until one is
 * chosen) and the registered screens, which are told to reload when the sort changes.
 */
public class EntityPickerPresenterImpl implements EntityPickerPresenter, ListenerModule {
    public final List<Context> listeners = new ArrayList<>();
    public final HashMap<EntityPickerType, EntityPickerSortType> sortTypes = new HashMap<>();

    public EntityPickerPresenterImpl() {
    }

    public EntityPickerSortType getSortType(EntityPickerType type) {
        EntityPickerSortType sortType = sortTypes.get(type);
        return sortType != null ? sortType : type.getDefaultSortType();
    }

    public void setSortType(EntityPickerType type, EntityPickerSortType sortType) {
        sortTypes.put(type, sortType);
        for (Context listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).loadEntries();
            }
        }
    }

    @Override
    public void register(Context listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(Context listener) {
        listeners.remove(listener);
    }
}
