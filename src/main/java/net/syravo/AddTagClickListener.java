package net.syravo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The add button of the edit-tags screen opens the new-tag screen. */
final class AddTagClickListener implements View.OnClickListener {

    private final Activity activity;

    AddTagClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewTagActivity.class));
    }
}
