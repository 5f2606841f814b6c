package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the sale line of a discounted offer.
 */
public class SaleCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(SaleData data) {
        Slots.showLines(root, data.text);
    }

    public static class SaleData {
        public final String text;

        public SaleData(String text) {
            this.text = text;
        }
    }
}
