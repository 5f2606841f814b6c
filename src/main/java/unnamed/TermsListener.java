package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.model.ExternalLink;
import net.syravo.util.LinkOpener;

/**
 * The terms block of a purchase screen, keyed by action (17: opens the terms of use).
 */
public class TermsListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public TermsListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 17) {
            LinkOpener.open(activity, ExternalLink.TERMS_OF_USE);
        }
    }
}
