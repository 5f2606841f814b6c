/*
 * Shows or hides the feature list in the same way, driven by a FeaturesState and the content
 * binding, which is cast to ViewBinding. An EMPTY state or hide() sets the root GONE. Any other
 * state tints the root with its first colour and rebuilds one TextView per feature.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The purchase screen's short premium feature list; EMPTY state hides it.
 */
public class FeaturesController extends ViewController {
    public Object items;

    public FeaturesController(Object arg0) {
        super(arg0);
    }

    @Override
    public void hide() {
        ((androidx.viewbinding.ViewBinding) content).getRoot().setVisibility(View.GONE);
    }

    public void showFeatures(FeaturesState state) {
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        if (state == FeaturesState.EMPTY) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        root.setBackgroundColor(state.color);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            group.removeAllViews();
            for (Object feature : state.features) {
                TextView text = new TextView(group.getContext());
                // The features list is untyped. A PremiumFeature shows its text for the context,
                // and any other object shows its String.valueOf form, so a null element shows
                // "null".
                text.setText(feature instanceof net.syravo.data.PremiumFeature
                        ? ((net.syravo.data.PremiumFeature) feature).getText(group.getContext()) : String.valueOf(feature));
                group.addView(text);
            }
        }
    }
}
