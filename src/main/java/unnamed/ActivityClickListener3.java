package unnamed;

import android.view.View;

import net.syravo.activities.DebugFlagsActivity;

/**
 * Rows of the flags debug screen: 0 cycles the free trial row's debug value (not set, possible,
 * not possible; only that row shows it), 1 resets the app banners, 2 lets a banner be shown again.
 */
public class ActivityClickListener3 implements View.OnClickListener {
    public final DebugFlagsActivity activity;
    public final int action;

    public ActivityClickListener3(DebugFlagsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            TrialManagerImpl manager = (TrialManagerImpl) ServiceLocator.get(TrialManager.class);
            Boolean value = manager.trialPossibleForDebugging;
            manager.trialPossibleForDebugging = value == null ? Boolean.TRUE : (value ? Boolean.FALSE : null);
            activity.updateTrialStatus();
        } else if (action == 1) {
            activity.resetBannerFlags();
        } else if (action == 2) {
            PrefKeys.save(PrefKeys.BANNER_CAN_BE_SHOWN, Boolean.TRUE);
        }
    }
}
