package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the billing note under the plans.
 */
public class FooterCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(FooterData data) {
        Slots.showLines(root, data.text);
    }

    public static class FooterData {
        public final String text;

        public FooterData(String text) {
            this.text = text;
        }
    }
}
