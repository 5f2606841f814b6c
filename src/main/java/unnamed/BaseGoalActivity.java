package unnamed;

import android.widget.TextView;

/**
 * Base of the goal forms built on a layout resource: holds the goal's data, sets the layout, and
 * fills in the default start date once the views are there.
 */
public abstract class BaseGoalActivity extends BaseActivity {
    public final GoalData goalData = new GoalData();
    /** The start date's text, when the layout has one. */
    public TextView dateText;

    public BaseGoalActivity(int mode) {
        super(mode);
    }

    public abstract int getLayoutResId();

    public GoalData getGoalData() {
        return goalData;
    }

    @Override
    public void setupViews() {
        setContentView(getLayoutResId());
        dateText = findViewById(net.syravo.R.id.date_text);
        onInitialDataLoaded();
        if (dateText != null) {
            applyDefaultDate();
        }
    }

    /** Sets the start date a new goal gets. */
    public void applyDefaultDate() {
    }

    public void onInitialDataLoaded() {
    }

    /** The user picked the start date. */
    public void onDatePicked() {
    }
}
