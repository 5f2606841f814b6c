/*
 * Middle step of loadMoodsInto. It holds the caller's context, adapter and completion callback,
 * and once moods arrive it requests tags with their groups from the entry module.
 */
package net.syravo.util;

import android.content.Context;

import java.util.List;

import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;

final class MoodListCallback implements ListCallback<Mood> {

    final Context context;

    final EntityDialogAdapter adapter;

    final SimpleCallback callback;

    MoodListCallback(Context context, EntityDialogAdapter adapter, SimpleCallback callback) {
        this.context = context;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> result) {
        // Passes the moods along so they are still available when the tag lists arrive.
        final MoodAndActivityCallback moodAndActivityCallback = new MoodAndActivityCallback(this, result);

        Modules.getInstance().getEntryModule().loadTagsWithGroups(moodAndActivityCallback);
    }

}
