package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.custom.HeaderView;

/**
 * The custom theme screen's header goes back; its premium offer opens the subscription screen.
 */
public class BackListener implements HeaderView.OnBackClickListener, View.OnClickListener {
    public final Activity activity;

    public BackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        PremiumScreenLauncher.openSubscriptionScreen(activity, "custom_theme");
    }
}
