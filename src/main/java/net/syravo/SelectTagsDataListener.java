package net.syravo;

import java.util.List;

import net.syravo.model.tag.Tag;

import unnamed.DataCallback;

/** Shows the loaded tags in the tags step, with the new entry's tags checked. */
final class SelectTagsDataListener implements DataCallback {

    private final SelectTagsActivity activity;

    SelectTagsDataListener(SelectTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Object data) {
        activity.tagsView.setTags((List<Tag>) data, activity.dayEntry.getTags());
    }
}
