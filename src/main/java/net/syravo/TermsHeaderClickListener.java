package net.syravo;

import android.app.Activity;
import android.view.View;

/**
 * The terms-of-use header title acts as the back control: a click leaves the screen.
 */
final class TermsHeaderClickListener implements View.OnClickListener {

    private final Activity activity;

    TermsHeaderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
