/*
 * Middle link of the load chain: once tags and groups arrive, both ignored, it asks the same data
 * contract for the used tags and hands off to SetLoadCallback.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.callback.PairListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

class TagsLoadCallback implements PairListCallback<Tag, TagGroup> {
    final GoalsLoadCallback goalsLoadCallback;
    final YearlyReportDataContract dataContract;

    TagsLoadCallback(GoalsLoadCallback goalsLoadCallback, YearlyReportDataContract dataContract) {
        this.goalsLoadCallback = goalsLoadCallback;
        this.dataContract = dataContract;
    }

    @Override
    public void onPairLists(List<Tag> tags, List<TagGroup> groups) {
        this.dataContract.getUsedTags(new SetLoadCallback(this));
    }
}
