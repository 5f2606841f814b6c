package unnamed;

import androidx.activity.OnBackPressedCallback;

import net.syravo.activities.ShareEntryActivity;

/** Back on the share entry screen (arg0): leaves edit mode, or else closes the screen. */
public class OnCreateAction extends OnBackPressedCallback {
    public Object arg0;
    public Object arg1;

    public OnCreateAction(Object arg0, Object arg1) {
        super(true);
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void handleOnBackPressed() {
        ShareEntryActivity activity = (ShareEntryActivity) arg0;
        if (activity.shareData != null && activity.shareData.editMode) {
            ((ShareManagerImpl) activity.shareManager).finishEditing(activity.shareData);
        } else {
            activity.finish();
        }
    }
}
