package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The footnote of the long purchase screen: subscriptions renew until cancelled.
 */
public class Footnote {

    public void bind(ViewBinding binding) {
        ViewGroup root = Slots.root(binding);
        Slots.showLines(root, root.getContext().getString(net.syravo.R.string.purchase_footnote_renewal));
    }
}
