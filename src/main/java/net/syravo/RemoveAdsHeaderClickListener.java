package net.syravo;

import android.app.Activity;

/** Goes back from the screen (see BackClickListener). */
final class RemoveAdsHeaderClickListener extends BackClickListener {

    RemoveAdsHeaderClickListener(Activity activity) {
        super(activity);
    }
}
