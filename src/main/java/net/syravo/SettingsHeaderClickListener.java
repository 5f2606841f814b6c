package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class SettingsHeaderClickListener extends BackClickListener {

    SettingsHeaderClickListener(Activity activity) {
        super(activity);
    }
}
