/*
 * Handles a click by action code: 24 on a milestone photo screen stores its picked photo, and 25
 * on the milestones list opens the new-milestone categories screen through the list's launcher.
 * Any other code, or a target of another type, does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.activities.MilestonesListActivity;
import net.syravo.activities.NewMilestoneCategoriesActivity;

/**
 * Click actions of the milestone screens. 25: the milestones list's button starts the
 * new-milestone flow.
 */
public class OnClickAction implements View.OnClickListener {

    private final int action;
    private final Object target;

    public OnClickAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The type check keeps a mismatched target from throwing a cast error; the return keeps
        // the 25 branch from being tested.
        if (action == 24 && target instanceof net.syravo.activities.MilestoneSettingsPhotoActivity) {
            saveMilestonePhoto((net.syravo.activities.MilestoneSettingsPhotoActivity) target);
            return;
        }
        if (action == 25 && target instanceof MilestonesListActivity) {
            MilestonesListActivity activity = (MilestonesListActivity) target;
            activity.newFlowLauncher.launch(new Intent(activity, NewMilestoneCategoriesActivity.class));
        }
    }

    /** Stores the milestone's newly picked photo, if any, and closes the photo screen. */
    public static void saveMilestonePhoto(net.syravo.activities.MilestoneSettingsPhotoActivity activity) {
        // With no new photo there is nothing to store, so the screen just closes.
        if (activity.newPhoto == null) {
            activity.finish();
            return;
        }
        // The path is written under the milestone id; only in the callback are milestone watchers
        // told and the screen closed, so they reload after the photo is stored. The callback's
        // result is not read.
        DataModuleProvider.getDataModule().updateMilestonePhoto(activity.milestoneId, (String) activity.newPhoto.path, result -> {
            ((MilestonesManagerImpl) ServiceLocator.get(MilestonesManager.class)).notifyMilestonesChanged();
            activity.finish();
        });
    }
}
