package unnamed;

import android.view.View;

public class ActivityClickListener extends BackClickListener implements Runnable {
    public ActivityClickListener(Object arg0, Object arg1) {
        super(arg0, arg1);
    }

    /** The entity picker's search icon (0) opens the search; its button (1) returns the checked entities. */
    @Override
    public void onClick(View view) {
        if (arg0 instanceof net.syravo.activities.EntityPickerActivity) {
            net.syravo.activities.EntityPickerActivity picker = (net.syravo.activities.EntityPickerActivity) arg0;
            if (Integer.valueOf(0).equals(arg1)) {
                picker.searchController.open();
            } else if (Integer.valueOf(1).equals(arg1)) {
                picker.returnCheckedEntities();
            }
        }
    }

    /** Run on a premium change under a purchase screen (26): the screen is done once premium is on. */
    @Override
    public void run() {
        if (Integer.valueOf(26).equals(arg0) && arg1 instanceof android.app.Activity
                && net.syravo.presenter.Modules.getInstance().getLocationModule().isPremium()) {
            ((android.app.Activity) arg1).finish();
        }
    }
}
