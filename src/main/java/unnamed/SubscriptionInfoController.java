/*
 * Shows a subscription offer's billing text by rebuilding the children of the bound root view as
 * one TextView per non-null line of a SubscriptionInfoData.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The billing lines of a purchase screen (what the monthly and yearly plans cost).
 */
public class SubscriptionInfoController extends BaseController {
    public final int kind;
    public Object viewBinding;

    public SubscriptionInfoController(int kind) {
        this.kind = kind;
    }

    public void setInfo(SubscriptionInfoData info) {
        // viewBinding must already hold a ViewBinding when setInfo runs. If the root is not a
        // ViewGroup, nothing is shown.
        View root = ((androidx.viewbinding.ViewBinding) viewBinding).getRoot();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Old lines are cleared first, so a second call replaces the text instead of adding to
            // it.
            group.removeAllViews();
            for (String line : new String[] {info.firstText, info.secondText}) {
                if (line != null) {
                    TextView text = new TextView(group.getContext());
                    text.setText(line);
                    group.addView(text);
                }
            }
        }
    }
}
