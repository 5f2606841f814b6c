/*
 * Shows one panel of the purchase screen from the state it is given. An EMPTY state, compared by
 * identity, hides the panel's root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A panel of the long purchase screen: the free-trial timeline or the premium feature cards;
 * EMPTY state hides it.
 */
public class PanelController extends ViewController {
    public Object items;

    public PanelController(Object arg0) {
        super(arg0);
    }

    public void bindTrialV2(LayoutTrialV2Binding trial) {
        content = trial;
    }

    @Override
    public void hide() {
        ((androidx.viewbinding.ViewBinding) content).getRoot().setVisibility(View.GONE);
    }

    /**
     * Only the visibility changes here; the timeline's contents are left as they are.
     */
    public void showTrialV2(TrialV2State state) {
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        root.setVisibility(state == TrialV2State.EMPTY ? View.GONE : View.VISIBLE);
    }

    public void showFeaturesV2(FeaturesV2State state) {
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        if (state == FeaturesV2State.EMPTY) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        // A root that is not a ViewGroup is only made visible.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Walking backwards lets removeViewAt drop views without shifting the children not yet
            // checked.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                // Only views tagged with a FeatureV2Item, the ones added by an earlier call, are
                // removed. For example, two layout children plus three earlier cards leave the two
                // layout children, and the new cards are then added after them.
                if (group.getChildAt(i).getTag() instanceof FeatureV2Item) {
                    group.removeViewAt(i);
                }
            }
            for (FeatureV2Item item : state.items) {
                TextView text = new TextView(group.getContext());
                text.setTag(item);
                text.setText(item.name + "\n" + item.description);
                text.setTextColor(item.color);
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                group.addView(text);
            }
        }
    }
}
