package unnamed;

import android.app.Activity;
import android.view.View;

/** The collapsing header's back arrow: leaves the screen. */
public class ToolbarNavigator implements View.OnClickListener {
    public final Activity activity;

    public ToolbarNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
