/*
 * Second step of the tag group mood chart chain: stores the delivered moods on the input held by
 * the enclosing GroupEntriesCallback, which already has its entries, and hands the completed input
 * to the result callback.
 */
package net.syravo.g.advancedstats;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;

class GroupMoodsLoadedCallback implements ListCallback<Mood> {
    final GroupEntriesCallback outer;

    GroupMoodsLoadedCallback(GroupEntriesCallback groupEntriesCallback) {
        this.outer = groupEntriesCallback;
    }

    @Override // net.syravo.callback.ListCallback
    public void onList(List<Mood> moods) {
        this.outer.val$input.setMoods(moods);
        GroupEntriesCallback groupEntriesCallback = this.outer;
        groupEntriesCallback.val$callback.onResult(groupEntriesCallback.val$input);
    }
}
