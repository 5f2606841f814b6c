package components;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The list of premium features further down the long purchase screen.
 */
public class FeatureList {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(FeatureCard.FeatureData data) {
        Slots.showLines(root, data.features.toArray(new CharSequence[0]));
    }
}
