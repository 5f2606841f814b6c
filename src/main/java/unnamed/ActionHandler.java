package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.syravo.activities.ShareEntryActivity;

/**
 * The header actions of the share entry screen (arg1): 0 edit, 1 done editing, 2 close.
 * onShareEntryClick serves its other taps: 15 outside the settings sheet collapses it, 16 shares the card.
 */
public class ActionHandler {
    public Object arg0;
    public Object arg1;

    public ActionHandler(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void onAction(int action) {
        if (!(arg1 instanceof ShareEntryActivity)) {
            return;
        }
        ShareEntryActivity activity = (ShareEntryActivity) arg1;
        ShareManagerImpl manager = (ShareManagerImpl) activity.shareManager;
        switch (action) {
            case 0:
                manager.startEditing(activity.shareData);
                break;
            case 1:
                manager.finishEditing(activity.shareData);
                break;
            case 2:
                activity.finish();
                break;
            default:
                break;
        }
    }

    /** True when the tap (ActionClickListener kind, target) was the share entry screen's. */
    public static boolean onShareEntryClick(Object kind, Object target) {
        if (Integer.valueOf(15).equals(kind) && target instanceof ShareEntryActivity) {
            View sheet = ((ShareEntryBinding) ((ShareEntryActivity) target).binding).layoutBottomSheetRead.root;
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        if (Integer.valueOf(16).equals(kind) && target instanceof SettingsController) {
            ShareEntryActivity activity = ((SettingsController) target).getActivity();
            if (activity != null) {
                activity.service.shareView(activity,
                        ((ShareEntryBinding) activity.binding).layoutFrameScrollable.layoutShareContent);
            }
            return true;
        }
        return false;
    }
}
