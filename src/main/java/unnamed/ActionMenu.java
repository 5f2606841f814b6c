package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/** The pop-up menu of actions on an activity row. */
public class ActionMenu extends PopupWindow {

    public ActionMenu(Context context) {
        super(context);
    }

    public boolean isShown() {
        return isShowing();
    }
}
