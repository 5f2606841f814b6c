package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the price label beside the header.
 */
public class PriceLabel {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(PriceLabelData data) {
        Slots.showLines(root, data.text);
    }

    public static class PriceLabelData {
        public final String text;

        public PriceLabelData(String text) {
            this.text = text;
        }
    }
}
