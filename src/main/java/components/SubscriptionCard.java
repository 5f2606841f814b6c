package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The long purchase screen's card of the selected subscription: its price and period.
 */
public class SubscriptionCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(PriceCard.PriceData data) {
        Slots.showLines(root, data.price, data.period);
    }
}
