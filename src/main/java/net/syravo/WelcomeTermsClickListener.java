package net.syravo;

import android.content.Intent;
import android.view.View;

/** The terms-of-use line of the welcome screen opens the terms of use. */
final class WelcomeTermsClickListener implements View.OnClickListener {

    private final WelcomeActivity activity;

    WelcomeTermsClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TermsOfUseActivity.class));
    }
}
