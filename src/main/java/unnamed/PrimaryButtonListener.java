/*
 * Routes clicks on the new milestone's create button by kind. Kind 0 disables the button and hands
 * the click to the activity; any other kind opens the subscription screen with the source tag
 * "milestones".
 */
package unnamed;

import android.view.View;

import net.syravo.activities.NewMilestoneAnniversaryActivity;

/** The new milestone's create button: 0 creates it, 1 (premium tag shown) opens the premium screen. */
public class PrimaryButtonListener implements View.OnClickListener {
    public final NewMilestoneAnniversaryActivity activity;
    public final int kind;

    public PrimaryButtonListener(NewMilestoneAnniversaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The button is disabled before the activity runs, so further taps never reach
            // onPrimaryButtonClicked again; nothing here enables it again.
            view.setEnabled(false);
            activity.onPrimaryButtonClicked();
        } else {
            net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "milestones");
        }
    }
}
