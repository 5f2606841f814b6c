/*
 * Shows or hides a premium feature list through its view binding's root. Both hide() and the EMPTY
 * data set the root GONE. Otherwise the root is tinted with the primary colour and refilled with
 * one TextView per feature. viewBinding must be set before either call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The short premium feature list of a purchase screen; EMPTY data hides it.
 */
public class FeatureListController extends BaseController {
    public final int kind;
    public Object viewBinding;
    public List<Object> items;

    public FeatureListController(int kind) {
        this.kind = kind;
    }

    @Override
    public void hide() {
        ((androidx.viewbinding.ViewBinding) viewBinding).getRoot().setVisibility(View.GONE);
    }

    public void setFeatureListData(FeatureListData data) {
        View root = ((androidx.viewbinding.ViewBinding) viewBinding).getRoot();
        // EMPTY is compared by identity, so a separate data object that also holds zero colours is
        // still shown.
        if (data == FeatureListData.EMPTY) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        root.setBackgroundColor(data.primaryTint);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Old rows are removed first, so each call leaves exactly one row per feature; for
            // example, three features give three TextViews.
            group.removeAllViews();
            for (net.syravo.data.PremiumFeature feature : data.features) {
                TextView text = new TextView(group.getContext());
                text.setText(feature.getText(group.getContext()));
                group.addView(text);
            }
        }
    }
}
