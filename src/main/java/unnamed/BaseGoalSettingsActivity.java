package unnamed;

import android.os.Bundle;

import net.syravo.g.goals.Goal;

/**
 * Base of the goal settings screens built on a layout resource: holds the goal (extra "GOAL"),
 * sets the layout and shows the goal; each change of the goal reloads it.
 */
public abstract class BaseGoalSettingsActivity extends BaseActivity {
    public Goal goal;

    public BaseGoalSettingsActivity(int mode) {
        super(mode);
    }

    public abstract int getLayoutResId();

    public Goal getGoal() {
        return goal;
    }

    @Override
    public void restoreState(Bundle state) {
        goal = state.getParcelable("GOAL");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("GOAL", goal);
    }

    @Override
    public void setupViews() {
        setContentView(getLayoutResId());
        if (goal != null) {
            refreshViews();
        } else {
            finish();
        }
    }

    public void refreshViews() {
    }

    public boolean isGoalActive() {
        return goal != null && goal.isActive();
    }

    public void reloadGoal() {
        refreshViews();
    }

    public void onGoalNameChanged() {
        reloadGoal();
    }

    public void onGoalIconChanged() {
        reloadGoal();
    }

    public void onGoalColorChanged() {
        reloadGoal();
    }

    public void onReminderTimeChanged() {
        reloadGoal();
    }

    public void onReminderToggled() {
        reloadGoal();
    }

    public void onRepeatTypeChanged() {
        reloadGoal();
    }

    public void finishScreen() {
        finish();
    }
}
