/*
 * Takes a milestone list from a load and applies it on the UI thread. The adapter gets the
 * highlight id and the rows, the empty view follows the list size, and the DataCallback receives
 * the same list last.
 */
package unnamed;

import android.view.View;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import net.syravo.activities.MilestonesListActivity;

/**
 * Shows the loaded milestones in the list, or the empty placeholder when there are none, then
 * hands the list on.
 */
public class MilestonesFetchCallback implements ResultCallback {

    private final MilestonesSettings settings;
    private final MilestonesListActivity activity;
    private final LocalDate today;
    private final DataCallback callback;

    public MilestonesFetchCallback(MilestonesSettings settings, MilestonesListActivity activity, LocalDate today, DataCallback callback) {
        this.settings = settings;
        this.activity = activity;
        this.today = today;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // Anything that is not a List becomes an empty list, which shows the placeholder.
        List milestones = result instanceof List ? (List) result : new ArrayList();
        activity.runOnUiThread(() -> {
            // A finishing screen is left untouched, and the callback is not called.
            if (activity.isFinishing()) {
                return;
            }
            // The highlight is set before update, so the redraw already marks the row.
            activity.adapter.highlightedId = activity.highlightMilestoneId;
            activity.adapter.update(milestones);
            ((MilestonesListBinding) activity.binding).layoutEmpty.setVisibility(milestones.isEmpty() ? View.VISIBLE : View.GONE);
            callback.onData(milestones);
        });
    }
}
