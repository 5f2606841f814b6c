package net.syravo;

import android.app.Activity;

/** A close button of the remove-ads screen leaves it (see BackClickListener). */
final class RemoveAdsSecondCloseClickListener extends BackClickListener {

    RemoveAdsSecondCloseClickListener(Activity activity) {
        super(activity);
    }
}
