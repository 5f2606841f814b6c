package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the lifetime plan with its one-time price.
 */
public class LifetimeCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(LifetimeData data) {
        Slots.showLines(root, data.price);
    }

    public static class LifetimeData {
        public final String price;

        public LifetimeData(String price) {
            this.price = price;
        }
    }
}
