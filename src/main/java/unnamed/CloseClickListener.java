/*
 * Passes a tap on the header's back arrow to the activity's onBackPressed, so it acts like the
 * system back button, including any override the activity defines.
 */
package unnamed;

import net.syravo.views.custom.HeaderView;

/** The header's back arrow closes the screen. */
public class CloseClickListener implements HeaderView.OnBackClickListener {
    public final int kind;
    public final android.app.Activity activity;

    public CloseClickListener(int kind, android.app.Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
