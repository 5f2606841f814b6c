package unnamed;

/** The goal changed elsewhere (its last change time arrived): the settings screen reloads it. */
public class GoalSettingsCallback implements LongCallback {
    public final BaseGoalSettingsActivity activity;
    public final int kind;

    public GoalSettingsCallback(BaseGoalSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onValue(long value) {
        activity.refreshViews();
    }
}
