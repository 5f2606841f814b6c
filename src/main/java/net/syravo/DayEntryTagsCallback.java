package net.syravo;

import java.util.List;

import net.syravo.model.tag.Tag;

import unnamed.DataCallback;

/** Shows the loaded tags in the edit form, with the entry's tags checked. */
final class DayEntryTagsCallback implements DataCallback {

    private final EditDayEntryActivity activity;

    DayEntryTagsCallback(EditDayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Object data) {
        activity.tagRows.setTags((List<Tag>) data, activity.dayEntry.getActivities());
    }
}
