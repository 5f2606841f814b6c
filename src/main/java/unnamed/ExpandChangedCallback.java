/*
 * Takes the loaded scale, copies it with only the stats-expanded flag replaced, and saves the copy
 * through the presenter's data module. Any result that is not a Scale is ignored.
 */
package unnamed;

import java.util.Collections;

import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;

/**
 * Stores whether a scale's chart is expanded in the stats: saves the loaded scale with that flag.
 */
public class ExpandChangedCallback implements ResultCallback {
    public final ScaleStatsPresenterImpl presenter;
    public final boolean expanded;

    public ExpandChangedCallback(ScaleStatsPresenterImpl presenter, boolean expanded) {
        this.presenter = presenter;
        this.expanded = expanded;
    }

    @Override
    public void onResult(Object result) {
        if (!(result instanceof Scale)) {
            return;
        }
        Scale s = (Scale) result;
        // Every argument except the eleventh is copied from the loaded scale, so the form and
        // stats-detail flags keep their values; the save's completion callback does nothing.
        Scale changed = new Scale(s.getId(), s.getType(), s.getName(), s.getColor(), s.getIconId(), s.getOrder(),
                s.getPredefinedScale(), s.getCreatedAtDateTime(), s.getState(), s.isExpandedInForm(), expanded,
                s.isExpandedInStatsDetail(), s.getTrend(), s.getTextScale(), s.getNumberScale(), s.getTimeScale());
        ((DataModule) presenter.getDataModule()).saveScales(Collections.singletonList(changed), () -> {
        });
    }
}
