package ta;

import android.content.Context;
import android.text.Spannable;

import net.syravo.subscription.pager.OnboardingSubscriptionPage;

/**
 * The pages shown at the top of the onboarding paywall.
 */
public abstract class PaywallAdapter extends OnboardingSubscriptionPage {

    protected PaywallAdapter(Context context, int colorResId, Spannable header) {
        super(context, colorResId, header);
    }
}
