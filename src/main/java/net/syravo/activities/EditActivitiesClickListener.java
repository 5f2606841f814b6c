package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The edit-activities item of the older settings screen: opens the activities (tags) list.
 */
class EditActivitiesClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    EditActivitiesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TagsListActivity.class));
    }
}
