package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows a banner line about the offer (for example the saving of the yearly plan).
 */
public class BannerCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(BannerData data) {
        Slots.showLines(root, data.text);
    }

    public static class BannerData {
        public final String text;

        public BannerData(String text) {
            this.text = text;
        }
    }
}
