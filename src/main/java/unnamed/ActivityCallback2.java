package unnamed;

import androidx.activity.result.ActivityResultCallback;

import java.time.MonthDay;
import java.time.Year;

import net.syravo.activities.MilestoneSettingsActivity;
import net.syravo.views.custom.HeaderView;

/**
 * The milestone settings screen's callbacks: the header's back arrow, the default back press, a
 * result from the photo screen (reload), the picked date or year, and letting go of the screen.
 */
public class ActivityCallback2 implements Runnable, HeaderView.OnBackClickListener, ActivityResultCallback<Object>, ReleasableResource {
    public MilestoneSettingsActivity activity;

    public ActivityCallback2(MilestoneSettingsActivity activity) {
        this.activity = activity;
    }

    /** The default back press (through the back press handler). */
    @Override
    public void run() {
        if (activity != null) {
            MilestoneSettingsActivity.callSuperHandleBackPressed(activity);
        }
    }

    @Override
    public void onBackClick() {
        if (activity != null) {
            activity.handleBackPressed();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (activity != null) {
            activity.loadData();
        }
    }

    public void onDatePicked(MonthDay monthDay, Year year) {
        if (activity != null && activity.milestone != null) {
            activity.milestone.monthDay = monthDay;
            activity.saveMilestone("date");
        }
    }

    public void onYearPicked(Year year) {
        if (activity != null && activity.milestone != null) {
            activity.milestone.year = year;
            activity.saveMilestone("year");
        }
    }

    @Override
    public void release() {
        activity = null;
    }
}
