package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Receives the picker type's entities and hands on the checked ids that still stand for an
 * entity, in the order the picker lists them.
 */
public class CheckedEntitiesCallback implements ResultCallback {
    public final EntityPickerPresenterImpl presenter;
    public final HashSet<String> checked;
    public final ResultCallback callback;

    public CheckedEntitiesCallback(EntityPickerPresenterImpl presenter, HashSet<String> checked, ResultCallback callback) {
        this.presenter = presenter;
        this.checked = checked;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        if (result instanceof Map) {
            for (Object id : ((Map<?, ?>) result).keySet()) {
                if (checked.contains(id)) {
                    ids.add((String) id);
                }
            }
        }
        callback.onResult(ids);
    }
}
