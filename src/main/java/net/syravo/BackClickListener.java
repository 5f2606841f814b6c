package net.syravo;

import android.app.Activity;
import android.view.View;

/**
 * The header title (with its back arrow) of the old-version screens acts as the back control.
 */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
