package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import net.syravo.activities.ScaleStatsActivity;

/**
 * Takes the entity picked for a scale chart: its name becomes the highlight of the scale the
 * picker was opened for, and the charts are rebuilt.
 */
public class PickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int index;
    public final Object screen;

    public PickerResultCallback(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(ActivityResult result) {
        if (!(screen instanceof ScaleStatsActivity) || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        ScaleStatsActivity activity = (ScaleStatsActivity) screen;
        String uniqueId = result.getData().getStringExtra("ENTITY_UNIQUE_ID");
        Long scaleId = activity.selectedEntityId;
        if (uniqueId == null || scaleId == null) {
            activity.handleUnexpectedState();
            return;
        }
        ((ImageLoaderImpl) activity.dataProvider).loadImage(null, named -> {
            PickerEntity entity = ((Map<String, PickerEntity>) ((Map.Entry<String, Object>) named).getValue()).get(uniqueId);
            if (entity != null && activity.isScreenActive()) {
                activity.entityNames.put(scaleId, entity.getName(activity));
                activity.refreshChart();
            }
        });
    }
}
