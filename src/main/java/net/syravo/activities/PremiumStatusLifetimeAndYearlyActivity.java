/*
 * Shows the premium status screen for lifetime and yearly plans, inflated through a view binding
 * from PinBindingActivity. onCreate has a SubscriptionStatusPresenter fill the status section from
 * the stored status code, the palette's primary color and the free-trial flag. The status and the
 * flag survive recreation through the saved-state bundle under the keys STATUS and HAS_FREE_TRIAL.
 */
package net.syravo.activities;

import android.os.Bundle;

import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.PremiumStatusLifetimeAndYearlyBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.q.premium.SubscriptionStatusPresenter;

public class PremiumStatusLifetimeAndYearlyActivity extends PinBindingActivity<PremiumStatusLifetimeAndYearlyBinding> {

    private int status = 0;
    private boolean hasFreeTrial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SubscriptionStatusPresenter presenter = new SubscriptionStatusPresenter(this);
        presenter.setSubscriptionType(status);
        presenter.setAccentColor(ColorPalette.getCurrent().getPrimaryColorRes());
        presenter.setFreeTrial(hasFreeTrial);
        presenter.populate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("STATUS", status);
        outState.putBoolean("HAS_FREE_TRIAL", hasFreeTrial);
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);

        status = savedInstanceState.getInt("STATUS");
        // getBoolean returns false when the key is absent, which matches the field's initial
        // value.
        hasFreeTrial = savedInstanceState.getBoolean("HAS_FREE_TRIAL");
    }

    @Override
    protected PremiumStatusLifetimeAndYearlyBinding createBinding() {
        return PremiumStatusLifetimeAndYearlyBinding.inflate(getLayoutInflater());
    }
}
