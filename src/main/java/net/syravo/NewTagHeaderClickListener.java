package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class NewTagHeaderClickListener extends BackClickListener {

    NewTagHeaderClickListener(Activity activity) {
        super(activity);
    }
}
