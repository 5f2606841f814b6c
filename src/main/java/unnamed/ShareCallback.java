/*
 * Receives the share intent built for the milestone details screen, re-enables both share icons,
 * and then starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.widget.ImageView;

import net.syravo.activities.MilestoneDetailsActivity;

/** 9: the share intent is ready: the share icons work again and the chooser opens. */
public class ShareCallback implements ResultCallback {
    public final int kind;
    public final MilestoneDetailsActivity activity;

    public ShareCallback(int kind, MilestoneDetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object intent) {
        ActivityMilestoneDetailsBinding views = (ActivityMilestoneDetailsBinding) activity.binding;
        ((ImageView) views.iconSharePrimary.root).setEnabled(true);
        ((ImageView) views.iconShareWhite.root).setEnabled(true);
        // A null or non-Intent result still re-enables the icons but opens nothing.
        if (intent instanceof Intent) {
            activity.startActivity((Intent) intent);
        }
    }
}
