package unnamed;

import android.app.Activity;

/** Helpers of the new-milestone screens. */
public final class ComparatorHolder {

    private ComparatorHolder() {
    }

    /** A flow screen opened without a started milestone (e.g. after the process ended) closes. */
    public static void observe(Activity activity, MilestoneData data) {
        if (data == null || data.category == null) {
            activity.finish();
        }
    }
}
