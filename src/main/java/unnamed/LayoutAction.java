package unnamed;

import net.syravo.activities.ShareEntryActivity;

/** Once the share entry frames are laid out: fills and shows the card of the current mode, hides the other. */
public class LayoutAction implements Runnable {
    public Object arg0;
    public Object arg1;

    public LayoutAction(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        if (!(arg1 instanceof ShareEntryActivity)) {
            return;
        }
        ShareEntryActivity activity = (ShareEntryActivity) arg1;
        if (activity.shareData == null || activity.editSheet == null || activity.readSheet == null) {
            return;
        }
        SheetState shown = activity.shareData.editMode ? activity.editSheet : activity.readSheet;
        SheetState hidden = activity.shareData.editMode ? activity.readSheet : activity.editSheet;
        hidden.hide();
        shown.render(activity.shareData);
        shown.show();
    }
}
