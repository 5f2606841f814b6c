package net.syravo;

import android.content.Intent;
import android.view.View;

/** The edit-moods item opens the mood names screen. */
final class SettingsEditMoodsClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsEditMoodsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EditMoodsActivity.class));
    }
}
