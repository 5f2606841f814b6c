/*
 * Shows a subscription status screen with an issue title and description, inflated through a view
 * binding from PinBindingActivity. onReadState restores the status code, title and description,
 * and onSaveInstanceState writes them back under the same keys. onCreate passes the status to a
 * SubscriptionStatusPresenter and puts the two strings into the binding's text views.
 */
package net.syravo.activities;

import android.os.Bundle;

import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.PremiumStatusIssueBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.q.premium.SubscriptionStatusPresenter;

public class PremiumStatusIssueActivity extends PinBindingActivity<PremiumStatusIssueBinding> {
    /**
     * Stays 0 unless onReadState finds a saved value.
     */
    private int status = 0;

    private String title;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status
        SubscriptionStatusPresenter presenter = new SubscriptionStatusPresenter(this);
        presenter.setSubscriptionType(status);
        presenter.setAccentColor(ColorPalette.getCurrent().getPrimaryColorRes());
        presenter.populate();

        // If title and description were never restored, they are null and the text views show
        // empty text.
        binding.textIssueTitle.setText(title);
        binding.textIssueDescription.setText(description);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("STATUS", status);
        outState.putString("PARAM_1", title);
        outState.putString("PARAM_2", description);
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);

        // These keys must match the ones written in onSaveInstanceState. A missing key gives 0 for
        // the int and null for the strings.
        status = savedInstanceState.getInt("STATUS");
        title = savedInstanceState.getString("PARAM_1");
        description = savedInstanceState.getString("PARAM_2");
    }

    @Override
    protected PremiumStatusIssueBinding createBinding() {
        return PremiumStatusIssueBinding.inflate(getLayoutInflater());
    }
}
