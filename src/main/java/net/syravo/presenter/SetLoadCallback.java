/*
 * Last link of the load chain: when the used tags arrive, it ignores them and runs the callback
 * held by GoalsLoadCallback.
 */
package net.syravo.presenter;

import java.util.Set;

import net.syravo.callback.ValueListener;
import net.syravo.model.tag.Tag;

class SetLoadCallback implements ValueListener<Set<Tag>> {
    final TagsLoadCallback tagsLoadCallback;

    SetLoadCallback(TagsLoadCallback tagsLoadCallback) {
        this.tagsLoadCallback = tagsLoadCallback;
    }

    @Override
    public void onValue(Set<Tag> tags) {
        this.tagsLoadCallback.goalsLoadCallback.callback.run();
    }
}
