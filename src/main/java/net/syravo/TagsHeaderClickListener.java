package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class TagsHeaderClickListener extends BackClickListener {

    TagsHeaderClickListener(Activity activity) {
        super(activity);
    }
}
