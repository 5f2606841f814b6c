/*
 * Tag version of the replace screen. It loads tags as candidates and supplies the screen texts and
 * click-event name. It always allows replacement and runs a ReplaceTagTask on the data module.
 */
package net.syravo.activities;

import net.syravo.R;
import net.syravo.modules.DataModule;

import unnamed.ActivityLink;
import unnamed.CacheableItem;
import unnamed.ModuleBase;
import unnamed.ReplaceActivityBase;
import unnamed.ReplaceCallback;
import unnamed.ReplaceTagTask;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;
import unnamed.TagsCallback;

public class ReplaceTagActivity extends ReplaceActivityBase {

    public ReplaceTagActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "ReplaceTagActivity";
    }

    @Override
    public final void loadItems(ReplaceCallback callback) {
        ((DataModule) (ModuleBase) ServiceLocator.get(ModuleBase.class))
                .getTags(new TagsCallback(4, this, callback, false));
    }

    @Override
    public final String getClickEventName() {
        return "replace_tag_clicked";
    }

    @Override
    public final String getReplaceWarning() {
        // The replaced tag's name is put in double quotes inside the warning text.
        return getString(R.string.your_activity_will_be_replaced, "\"" + ((ActivityLink) replacedItem).name + "\"");
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.replace_activity);
    }

    @Override
    public final String getDoneMessage() {
        return getString(R.string.activity_replaced);
    }

    @Override
    public final boolean canReplace() {
        // Unlike moods, every tag may be replaced.
        return true;
    }

    @Override
    public final void replace(CacheableItem from, CacheableItem to, boolean deleteOld, ResultCallback callback) {
        ActivityLink oldTag = (ActivityLink) from;
        ActivityLink newTag = (ActivityLink) to;
        DataModule module = (DataModule) (ModuleBase) ServiceLocator.get(ModuleBase.class);
        // getClass only throws if the module lookup returned null.
        module.getClass();

        // The same module both builds and runs the task. Here deleteOld comes after the callback,
        // an argument order that differs from the mood request.
        module.runQuery(
                new ReplaceTagTask(module, oldTag, newTag, callback, deleteOld));
    }
}
