package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class HeaderClickListener extends BackClickListener {

    HeaderClickListener(Activity activity) {
        super(activity);
    }
}
