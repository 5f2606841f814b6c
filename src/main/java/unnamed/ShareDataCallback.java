package unnamed;

import net.syravo.activities.MilestoneDetailsActivity;

/** Gets the milestone's photo and hands the share intent for the shown milestone to the callback. */
public class ShareDataCallback implements DataCallback {
    public final MilestoneShareModuleImpl shareModule;
    public final MilestoneDetailsActivity activity;
    public final ResultCallback callback;

    public ShareDataCallback(MilestoneShareModuleImpl shareModule, MilestoneDetailsActivity activity, ResultCallback callback) {
        this.shareModule = shareModule;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onData(Object photos) {
        callback.onResult(activity.milestone == null ? null
                : shareModule.createShareIntent(activity, activity.milestone, ((Photo[]) photos)[0]));
    }
}
