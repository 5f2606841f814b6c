package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.views.custom.HeaderView;

/**
 * Closes a report screen, from its header's back arrow or its close button.
 */
public class ReportCloseListener implements HeaderView.OnBackClickListener, View.OnClickListener {
    public final Activity activity;

    public ReportCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        onBackClick();
    }
}
