/*
 * Final step of the streak loading chain: once entries for the clamped range arrive, it stores
 * them on the streak input held by the enclosing RangeClampCallback and passes that input to the
 * result callback.
 */
package net.syravo.g.advancedstats;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class EntriesLoadedCallback implements ListCallback<DayEntryGroup> {
    final RangeClampCallback outer;

    EntriesLoadedCallback(RangeClampCallback rangeClampCallback) {
        this.outer = rangeClampCallback;
    }

    @Override // net.syravo.callback.ListCallback
    public void onList(List<DayEntryGroup> items) {
        this.outer.val$input.setEntries(items);
        RangeClampCallback rangeClampCallback = this.outer;
        rangeClampCallback.val$callback.onResult(rangeClampCallback.val$input);
    }
}
