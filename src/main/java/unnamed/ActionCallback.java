/*
 * Routes the share entry screen's edit-mode buttons to its share manager, acting on the screen's
 * shareData: 0 undoes and any other value, not only 1, finishes editing.
 */
package unnamed;

import net.syravo.activities.ShareEntryActivity;

/** The edit-mode buttons of the share entry screen (arg1): 0 undo, 1 done. */
public class ActionCallback {
    public Object arg0;
    public Object arg1;

    public ActionCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void onAction(int action) {
        // With any other arg1 the tap is dropped.
        if (!(arg1 instanceof ShareEntryActivity)) {
            return;
        }
        ShareEntryActivity activity = (ShareEntryActivity) arg1;
        // The cast expects the screen's shareManager to be a ShareManagerImpl.
        ShareManagerImpl manager = (ShareManagerImpl) activity.shareManager;
        if (action == 0) {
            manager.undo(activity.shareData);
        } else {
            manager.finishEditing(activity.shareData);
        }
    }
}
