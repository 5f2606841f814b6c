/*
 * Passes a switch's checked state to the anniversaries setting of the presenter of the
 * new-milestone anniversary screen. That screen is reached through the target presenter's listener
 * holder.
 */
package unnamed;

import android.widget.CompoundButton;

/** 6: the new milestone's anniversaries switch; the choice goes to the new-milestone presenter. */
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Acts only when kind is 6 and every link (presenter, ActivityHolder listener, owning
        // screen) has the expected type. Any other combination ignores the change.
        if (kind == 6 && target instanceof ScreenPresenter && ((ScreenPresenter) target).listener instanceof ActivityHolder
                && ((ActivityHolder) ((ScreenPresenter) target).listener).owner instanceof net.syravo.activities.NewMilestoneAnniversaryActivity) {
            net.syravo.activities.NewMilestoneAnniversaryActivity screen =
                    (net.syravo.activities.NewMilestoneAnniversaryActivity) ((ActivityHolder) ((ScreenPresenter) target).listener).owner;
            ((MilestonePresenterImpl) screen.presenter).setAnniversaryEnabled(isChecked);
        }
    }
}
