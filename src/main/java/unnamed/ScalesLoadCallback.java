/*
 * Builds the store's scale rows once a load finishes. It lists every predefined number, text and
 * time scale as a two-element array of the scale and a Boolean. The Boolean is true when the
 * matching set passed in holds that scale. The finished rows go to the screen through
 * GroupsLoadCallback.showRows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.syravo.data.scales.PredefinedNumberScale;
import net.syravo.data.scales.PredefinedTextScale;
import net.syravo.data.scales.PredefinedTimeScale;

/**
 * Store rows of the scales tab: every predefined number, text and time scale as a
 * {scale, picked} pair, shown in the screen's list.
 */
public class ScalesLoadCallback implements ResultCallback {
    public final StorePresenterImpl presenter;
    public final Set numberScales;
    public final Set textScales;
    public final Set timeScales;
    public final Object screen;
    public final Object contentCallback;

    public ScalesLoadCallback(StorePresenterImpl presenter, Set numberScales, Set textScales, Set timeScales,
                              Object screen, Object contentCallback) {
        this.presenter = presenter;
        this.numberScales = numberScales;
        this.textScales = textScales;
        this.timeScales = timeScales;
        this.screen = screen;
        this.contentCallback = contentCallback;
    }

    @Override
    public void onResult(Object userScales) {
        List<Object[]> rows = new ArrayList<>();
        // Rows follow number, then text, then time scales, each group in the enum's declaration
        // order.
        for (PredefinedNumberScale scale : PredefinedNumberScale.values()) {
            rows.add(new Object[]{scale, numberScales.contains(scale)});
        }
        for (PredefinedTextScale scale : PredefinedTextScale.values()) {
            rows.add(new Object[]{scale, textScales.contains(scale)});
        }
        for (PredefinedTimeScale scale : PredefinedTimeScale.values()) {
            rows.add(new Object[]{scale, timeScales.contains(scale)});
        }
        // The whole list is handed over at once, after all three groups are built.
        GroupsLoadCallback.showRows(screen, rows);
    }
}
