package net.syravo;

import android.content.Intent;
import android.view.View;

/** The edit-activities item opens the tag editor. */
final class SettingsEditActivitiesClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsEditActivitiesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EditTagsActivity.class));
    }
}
