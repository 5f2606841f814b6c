/*
 * Second step of the tag mood chart chain: stores the delivered moods on the input held by the
 * enclosing MoodEntriesCallback, which already has its entries, and hands the completed input to
 * the result callback.
 */
package net.syravo.g.advancedstats;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;

class MoodsLoadedCallback implements ListCallback<Mood> {
    final MoodEntriesCallback outer;

    MoodsLoadedCallback(MoodEntriesCallback moodEntriesCallback) {
        this.outer = moodEntriesCallback;
    }

    @Override // net.syravo.callback.ListCallback
    public void onList(List<Mood> moods) {
        this.outer.val$input.setMoods(moods);
        MoodEntriesCallback moodEntriesCallback = this.outer;
        moodEntriesCallback.val$callback.onResult(moodEntriesCallback.val$input);
    }
}
