package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the price of the selected plan and what it is billed for.
 */
public class PriceCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(PriceData data) {
        Slots.showLines(root, data.price, data.period);
    }

    public static class PriceData {
        public final String price;
        public final String period;

        public PriceData(String price, String period) {
            this.price = price;
            this.period = period;
        }
    }
}
