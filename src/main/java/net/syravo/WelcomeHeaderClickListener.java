package net.syravo;

import android.view.View;

/** The welcome screen's header leads on to the main screen, as the next arrow does. */
final class WelcomeHeaderClickListener implements View.OnClickListener {

    private final WelcomeActivity activity;

    WelcomeHeaderClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMainScreen();
    }
}
