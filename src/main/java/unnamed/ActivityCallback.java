package unnamed;

import androidx.activity.result.ActivityResultCallback;

import net.syravo.views.custom.HeaderView;

@SuppressWarnings("rawtypes")
public class ActivityCallback implements HeaderView.OnBackClickListener, ActivityResultCallback {
    public Object arg0;
    public Object arg1;

    public ActivityCallback(Object arg0) {
        this.arg0 = arg0;
    }

    public ActivityCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void call() {
        if (arg0 instanceof net.syravo.activities.ChallengeGoalSetupActivity) {
            // Challenge goal setup: the goal is saved; the goal list opens in place of the setup.
            android.app.Activity screen = (android.app.Activity) arg0;
            android.content.Intent intent = new android.content.Intent(screen, net.syravo.activities.GoalsActivity.class);
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            screen.startActivity(intent);
            screen.finish();
        }
    }

    /** 26: the entity picker's keyboard height changed; its bottom bar shows only while the keyboard is hidden. */
    public void onResult(int arg0) {
        // New-milestone screen: 1 the header colour, 0 whether the milestone can be created (1 yes).
        if (this.arg0 instanceof net.syravo.activities.NewMilestoneAnniversaryActivity) {
            net.syravo.activities.NewMilestoneAnniversaryActivity screen = (net.syravo.activities.NewMilestoneAnniversaryActivity) this.arg0;
            if (Integer.valueOf(1).equals(arg1)) {
                screen.onHeaderColor(arg0);
            } else {
                screen.onCanCreate(arg0 == 1);
            }
            return;
        }
        if (arg1 instanceof net.syravo.activities.EntityPickerActivity) {
            ((unnamed.ActivityEntityPickerBinding) ((net.syravo.activities.EntityPickerActivity) arg1).binding).layoutBottom
                    .setVisibility(arg0 > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /** Goes back from the screen it was made for. */
    @Override
    public void onBackClick() {
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
