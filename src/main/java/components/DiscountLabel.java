package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The discount label of the long purchase screen (the sale line, hidden without a sale).
 */
public class DiscountLabel {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(SaleCard.SaleData data) {
        Slots.showLines(root, data.text);
    }
}
