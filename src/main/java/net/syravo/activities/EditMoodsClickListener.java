package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The edit-moods item of the older settings screen: opens the mood editor.
 */
class EditMoodsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    EditMoodsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, EditMoodsActivity.class));
    }
}
