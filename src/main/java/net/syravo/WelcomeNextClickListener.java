package net.syravo;

import android.view.View;

/** The welcome screen's next arrow leads on to the main screen. */
final class WelcomeNextClickListener implements View.OnClickListener {

    private final WelcomeActivity activity;

    WelcomeNextClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMainScreen();
    }
}
