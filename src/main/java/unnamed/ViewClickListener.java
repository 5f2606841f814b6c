package unnamed;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ViewClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(0).equals(arg0) && arg1 instanceof net.syravo.activities.PurchaseRegularActivity) {
            // The regular purchase screen's header cross leaves it.
            ((net.syravo.activities.PurchaseRegularActivity) arg1).handleBackPress();
            return;
        }
        // Challenge goal name: 0 = Continue opens the icon picker, 1 = the name row focuses the field.
        if (arg0 instanceof net.syravo.activities.NewChallengeGoalNameActivity) {
            net.syravo.activities.NewChallengeGoalNameActivity screen = (net.syravo.activities.NewChallengeGoalNameActivity) arg0;
            if (Integer.valueOf(0).equals(arg1)) {
                screen.openIconPicker();
            } else if (Integer.valueOf(1).equals(arg1)) {
                screen.focusName();
            }
        }
    }
}
