package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class BackupHeaderClickListener extends BackClickListener {

    BackupHeaderClickListener(Activity activity) {
        super(activity);
    }
}
