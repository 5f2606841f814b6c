/*
 * When a result arrives on a ScaleStatsActivity, finds the entity whose display name equals the
 * result's key. If one is found, its id goes into the intent as the only checked entity and as the
 * scroll target before the picker launches. If nothing matches, or the result is not a Map.Entry,
 * the intent launches unchanged. On any other screen nothing is launched.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;

import net.syravo.activities.ScaleStatsActivity;

/**
 * Opens the entity picker with the entity of the given name (from ImageLoaderImpl) checked and
 * scrolled to, when it still exists.
 */
public class LaunchPickerCallback implements ResultCallback {
    public final int index;
    public final Object screen;
    public final Intent intent;

    public LaunchPickerCallback(int index, Object screen, Intent intent) {
        this.index = index;
        this.screen = screen;
        this.intent = intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        if (!(screen instanceof ScaleStatsActivity)) {
            return;
        }
        ScaleStatsActivity activity = (ScaleStatsActivity) screen;
        if (result instanceof Map.Entry) {
            Map.Entry<String, Object> named = (Map.Entry<String, Object>) result;
            String id = findId((Context) activity, named.getKey(), (Map<String, PickerEntity>) named.getValue());
            if (id != null) {
                ArrayList<String> checked = new ArrayList<>();
                checked.add(id);
                intent.putStringArrayListExtra("CHECKED_ENTITIES", checked);
                intent.putExtra("SCROLL_TO_ENTITY", id);
            }
        }
        activity.pickerLauncher.launch(intent);
    }

    /**
     * Returns the id of the first entity, in the map's iteration order, whose name equals the
     * given name. Returns null for a null name, a null map or no match.
     */
    private static String findId(Context context, String name, Map<String, PickerEntity> entities) {
        if (name == null || entities == null) {
            return null;
        }
        for (PickerEntity entity : entities.values()) {
            if (name.equals(entity.getName(context))) {
                return entity.getUniqueId();
            }
        }
        return null;
    }
}
