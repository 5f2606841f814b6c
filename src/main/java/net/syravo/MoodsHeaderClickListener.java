package net.syravo;

import android.app.Activity;
import android.view.View;

/** The header title of the mood-names screen acts as the back control. */
final class MoodsHeaderClickListener implements View.OnClickListener {

    private final Activity activity;

    MoodsHeaderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
