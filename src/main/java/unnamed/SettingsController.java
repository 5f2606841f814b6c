package unnamed;

import net.syravo.activities.ShareEntryActivity;

/** The settings bottom sheet of the share entry screen (slider, colours, pictures, share button). */
public class SettingsController extends BaseController {
    public Object arg0;
    public Object arg1;
    /** A SettingsCallback whose arg1 is the screen. */
    public Object listener;
    public Object seekBarController;
    public Object colorsController;
    public Object photosController;

    public SettingsController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ShareEntryActivity getActivity() {
        return listener instanceof SettingsCallback && ((SettingsCallback) listener).arg1 instanceof ShareEntryActivity
                ? (ShareEntryActivity) ((SettingsCallback) listener).arg1 : null;
    }

    public ShareManagerImpl getManager() {
        ShareEntryActivity activity = getActivity();
        return activity != null ? (ShareManagerImpl) activity.shareManager : null;
    }
}
