package unnamed;

import android.view.View;

/** The locked milestone: 0 the premium box opens the premium screen, 1 the delete button deletes it. */
public class PremiumBoxClickListener implements View.OnClickListener {
    public final LockedLayoutController controller;
    public final int kind;

    public PremiumBoxClickListener(LockedLayoutController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (controller.listener instanceof MilestoneDetailsCallback) {
            if (kind == 0) {
                ((MilestoneDetailsCallback) controller.listener).onPremiumClicked();
            } else {
                ((MilestoneDetailsCallback) controller.listener).onDeleteClicked();
            }
        }
    }
}
