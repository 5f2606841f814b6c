/*
 * Callback that runs once the photos are saved. It builds a Milestone from the gathered
 * MilestoneData and stores it through the data module, handing the caller's MilestoneSaveCallback
 * on.
 */
package unnamed;

import android.content.Context;

import net.syravo.data.milestones.Milestone;
import net.syravo.data.milestones.MilestoneCategory;

/** After the photo is saved, the new milestone is stored from what the flow gathered. */
public class AssetsSaveCallback implements ResultCallback {
    public final MilestonesModule module;
    public final MilestoneData data;
    public final MilestoneSaveCallback callback;

    public AssetsSaveCallback(MilestonesModule module, MilestoneData data, MilestoneSaveCallback callback) {
        this.module = module;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onResult(Object savedPhotos) {
        Context context = ServiceLocator.get(Context.class);
        Milestone milestone = new Milestone();
        // A missing category falls back to CUSTOM, so the name fallback below always has a title
        // resource.
        milestone.category = data.category != null ? data.category : MilestoneCategory.CUSTOM;
        milestone.predefinedMilestone = data.predefinedMilestone;
        // Uses the trimmed name when it is not blank, else the predefined milestone's name
        // resource, else the category title. For example, a name of "  " with no predefined
        // milestone and a null category gives CUSTOM's title string.
        milestone.name = data.name != null && !data.name.trim().isEmpty() ? data.name.trim()
                : context.getString(data.predefinedMilestone != null ? data.predefinedMilestone.nameResId : milestone.category.titleResId);
        milestone.monthDay = data.monthDay;
        milestone.year = data.year;
        milestone.note = data.note;
        // A photo path is stored only when both the photo and its file are present; otherwise it
        // is null.
        milestone.photoPath = data.photo != null && data.photo.file != null ? data.photo.file.getPath() : null;
        // The creation time is the current time in epoch milliseconds.
        milestone.createdAt = System.currentTimeMillis();
        ((net.syravo.modules.DataModule) module.getDataModule()).saveMilestone(milestone, callback);
    }
}
