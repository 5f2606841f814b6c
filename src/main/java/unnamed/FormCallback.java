/*
 * Links the milestone details screen to its form. A typed note arrives through onResult and is
 * saved. openSettings starts the settings screen, with the milestone's id, through the activity's
 * result launcher.
 */
package unnamed;

import android.content.Intent;

import net.syravo.activities.MilestoneDetailsActivity;
import net.syravo.activities.MilestoneSettingsActivity;

/** 4: the milestone details form's listener: stores the typed note, opens the milestone's settings. */
public class FormCallback implements ResultCallback {
    public final int kind;
    public final MilestoneDetailsActivity activity;

    public FormCallback(int kind, MilestoneDetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object note) {
        // String.valueOf turns a null note into the text "null" instead of throwing.
        activity.saveNote(String.valueOf(note));
    }

    public void openSettings() {
        activity.resultLauncher.launch(new Intent(activity, MilestoneSettingsActivity.class)
                .putExtra("MILESTONE_ID", activity.milestoneId));
    }
}
