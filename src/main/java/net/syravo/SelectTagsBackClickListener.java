package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class SelectTagsBackClickListener extends BackClickListener {

    SelectTagsBackClickListener(Activity activity) {
        super(activity);
    }
}
