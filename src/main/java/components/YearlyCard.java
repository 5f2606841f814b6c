package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the yearly plan with its price and its price per month.
 */
public class YearlyCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(YearlyData data) {
        Slots.showLines(root, data.price, data.pricePerMonth);
    }

    public static class YearlyData {
        public final String price;
        public final String pricePerMonth;

        public YearlyData(String price, String pricePerMonth) {
            this.price = price;
            this.pricePerMonth = pricePerMonth;
        }
    }
}
