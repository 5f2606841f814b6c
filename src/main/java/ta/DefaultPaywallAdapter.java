package ta;

import android.content.Context;
import android.text.Spannable;

/**
 * The onboarding paywall's pages in the given colour under the given header.
 */
public class DefaultPaywallAdapter extends PaywallAdapter {

    public DefaultPaywallAdapter(Context context, int colorResId, Spannable header) {
        super(context, colorResId, header);
    }
}
