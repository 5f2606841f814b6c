package unnamed;

import java.util.List;

import net.syravo.model.DayEntry;
import net.syravo.util.DayEntryUtils;
import net.syravo.modules.DataModule;

/**
 * Receives the day entries of a year and hands them on grouped by day.
 */
public final class YearEntriesCallback implements ResultCallback {

    private final ResultCallback callback;

    public YearEntriesCallback(DataModule module, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object entries) {
        callback.onResult(DayEntryUtils.groupByDay((List<DayEntry>) entries));
    }
}
