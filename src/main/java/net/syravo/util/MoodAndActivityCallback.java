/*
 * Final step of the asynchronous mood list load. It receives activities and their groups, pairs
 * them with the moods captured earlier, rebuilds the MoodListCallback's adapter in up to four
 * sections and then runs that callback's SimpleCallback.
 */
package net.syravo.util;

import java.util.List;

import net.syravo.R;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.callback.PairListCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

class MoodAndActivityCallback implements PairListCallback<Tag, TagGroup> {

    /**
     * Supplies the context, adapter and completion callback, which are read directly from its
     * fields.
     */
    final MoodListCallback moodListCallback;

    /**
     * Moods delivered earlier to MoodListCallback.onList, held here until the tag lists arrive.
     */
    final List<Mood> moods;

    MoodAndActivityCallback(MoodListCallback moodListCallback, List<Mood> moods) {
        this.moodListCallback = moodListCallback;
        this.moods = moods;
    }

    @Override
    public void onPairLists(List<Tag> activities, List<TagGroup> groups) {
        // Computed from every MoodGroup value against the loaded moods, before the context check,
        // so it runs even when nothing is drawn.
        List<MoodGroup> moodGroups = MoodSorter.filterMoodsWithDuplicates(MoodGroup.values(), moods);

        // Header text needs a context, so with a null context the adapter is left as it was; the
        // completion callback below still runs.
        if (moodListCallback.context != null) {
            moodListCallback.adapter.clear();

            // Add moods section
            if (!moods.isEmpty()) {
                moodListCallback.adapter.addHeader(new EntityDialogAdapter.HeaderItem(moodListCallback.context.getString(R.string.moods)));
                moodListCallback.adapter.addItems(moods);
            }
            // Add mood groups section
            if (!moodGroups.isEmpty()) {
                ItemListBuilder.addDividerIfNotEmpty(moodListCallback.adapter);
                moodListCallback.adapter.addHeader(new EntityDialogAdapter.HeaderItem(moodListCallback.context.getString(R.string.mood_groups)));
                moodListCallback.adapter.addItems(moodGroups);
            }
            // Add activities section
            if (!activities.isEmpty()) {
                ItemListBuilder.addDividerIfNotEmpty(moodListCallback.adapter);
                moodListCallback.adapter.addHeader(new EntityDialogAdapter.HeaderItem(moodListCallback.context.getString(R.string.activities)));
                moodListCallback.adapter.addItems(activities);
            }
            // Add activities group section
            if (!groups.isEmpty()) {
                ItemListBuilder.addDividerIfNotEmpty(moodListCallback.adapter);
                moodListCallback.adapter.addHeader(new EntityDialogAdapter.HeaderItem(moodListCallback.context.getString(R.string.activity_groups)));
                moodListCallback.adapter.addItems(groups);
            }
        }

        // Runs once per onPairLists call whether or not the adapter was rebuilt.
        moodListCallback.callback.run();
    }
}
