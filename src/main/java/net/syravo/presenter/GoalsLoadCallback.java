/*
 * First link of a load chain: once entries are loaded it starts the tags-with-groups load.
 * TagsLoadCallback and then SetLoadCallback follow, and the last one runs the stored callback.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;

class GoalsLoadCallback implements ListCallback<Mood> {
    final SimpleCallback callback;

    GoalsLoadCallback(GoalsLoader goalsLoader, SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
        entryModule.loadTagsWithGroups(new TagsLoadCallback(this, entryModule));
    }
}
