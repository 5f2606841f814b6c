package net.syravo;

import java.util.List;

import net.syravo.adapters.TagsAdapter;
import net.syravo.model.tag.Tag;

import unnamed.DataCallback;

/** Shows the loaded tags in the edit-tags list. */
final class TagsLoadCallback implements DataCallback {

    private final EditTagsActivity activity;

    TagsLoadCallback(EditTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Object data) {
        activity.tagAdapter = new TagsAdapter((List<Tag>) data, activity);
        activity.tagsList.setAdapter(activity.tagAdapter, true);
    }
}
