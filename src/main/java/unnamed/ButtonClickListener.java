/*
 * Routes a tap by what the listener was built with: an EditButtonController in arg1 takes
 * precedence; otherwise a ChallengeGoalSetupActivity in arg0 picks its action from the Integer in
 * arg1.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ButtonClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg1 instanceof EditButtonController) {
            // 7: the milestone note's edit button.
            ((EditButtonController) arg1).onClicked();
            // Returning here keeps an edit-button tap from also reaching the challenge branch.
            return;
        }
        if (arg0 instanceof net.syravo.activities.ChallengeGoalSetupActivity) {
            // Challenge goal setup: 0 changes the frequency of the selected card (request 1),
            // 1 starts the goal, 2 (the premium tag) opens the subscription screen.
            net.syravo.activities.ChallengeGoalSetupActivity screen = (net.syravo.activities.ChallengeGoalSetupActivity) arg0;
            // equals is false for a null or non-Integer arg1, so such a listener does nothing on
            // the setup screen.
            if (Integer.valueOf(0).equals(arg1)) {
                android.content.Intent intent = new android.content.Intent(screen, net.syravo.activities.SelectGoalRepeatTypeActivity.class);
                // Both extras come from the same selected index, so the next screen opens on the
                // card's current type and value.
                intent.putExtra("GOAL_REPEAT_TYPE", screen.repeatTypes.get(screen.selectedRepeatIndex).code);
                intent.putExtra("GOAL_REPEAT_VALUE", (int) screen.repeatValues.get(screen.selectedRepeatIndex));
                screen.startActivityForResult(intent, 1);
            } else if (Integer.valueOf(1).equals(arg1)) {
                screen.startGoal();
            } else if (Integer.valueOf(2).equals(arg1)) {
                net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(screen, "challenge_goal_setup");
            }
        }
    }
}
