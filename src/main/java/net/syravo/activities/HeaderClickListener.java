package net.syravo.activities;

import android.app.Activity;
import android.view.View;

/**
 * The header of the older backup screen: goes back.
 */
class HeaderClickListener implements View.OnClickListener {
    final Activity activity;

    HeaderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
