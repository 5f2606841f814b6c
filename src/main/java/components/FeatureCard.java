package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Part of a purchase screen that shows the premium features listed on the purchase screen.
 */
public class FeatureCard {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(FeatureData data) {
        Slots.showLines(root, data.features.toArray(new CharSequence[0]));
    }

    public static class FeatureData {
        public final java.util.List<String> features;

        public FeatureData(java.util.List<String> features) {
            this.features = features;
        }
    }
}
