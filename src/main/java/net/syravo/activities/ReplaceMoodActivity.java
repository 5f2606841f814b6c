/*
 * Mood version of the replace screen. It loads moods as candidates and supplies the title,
 * warning, done message and click-event name. It allows replacement only for custom moods, and
 * carries it out by running a ReplaceMoodRequest through the data module.
 */
package net.syravo.activities;

import net.syravo.R;

import unnamed.CacheableItem;
import unnamed.ColorDataSource;
import unnamed.DataModuleProvider;
import net.syravo.emoji.Mood;
import unnamed.PositionalAction;
import unnamed.ReplaceActivityBase;
import unnamed.ReplaceCallback;
import unnamed.ReplaceMoodRequest;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;

public class ReplaceMoodActivity extends ReplaceActivityBase {

    public ReplaceMoodActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "ReplaceMoodActivity";
    }

    @Override
    public final void loadItems(ReplaceCallback callback) {
        ((ColorDataSource) (DataModuleProvider) ServiceLocator.get(DataModuleProvider.class))
                .loadMoods(new PositionalAction(5, this, callback));
    }

    @Override
    public final String getClickEventName() {
        return "replace_mood_clicked";
    }

    @Override
    public final String getReplaceWarning() {
        // The replaced mood's label is put in double quotes inside the warning text.
        return getString(R.string.your_mood_will_be_replaced, "\"" + ((Mood) replacedItem).getLabel(this) + "\"");
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.replace_mood);
    }

    @Override
    public final String getDoneMessage() {
        return getString(R.string.mood_replaced);
    }

    @Override
    public final boolean canReplace() {
        // Unlike tags, some moods cannot be replaced: only custom moods can, predefined ones stay.
        return ((Mood) replacedItem).isCustom();
    }

    @Override
    public final void replace(CacheableItem from, CacheableItem to, boolean deleteOld, ResultCallback callback) {
        Mood oldMood = (Mood) from;
        Mood newMood = (Mood) to;
        ColorDataSource moodModule = (ColorDataSource) (DataModuleProvider) ServiceLocator.get(DataModuleProvider.class);
        // getClass only throws if the module lookup returned null.
        moodModule.getClass();

        // The request is run on the static data module, and the deleteOld flag and result callback
        // are passed through unchanged.
        DataModuleProvider.getDataModule().runQuery(
                new ReplaceMoodRequest(moodModule, oldMood, newMood, deleteOld, callback));
    }
}
