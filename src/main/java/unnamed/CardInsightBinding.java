/*
 * bind looks up the insight view by id inside the given view and builds the binding from the two.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.InsightView;

/**
 * Binding of card_insight_reports: the container and the insight it shows.
 */
public final class CardInsightBinding implements ViewBinding {

    public final View root;
    public final InsightView insight;

    public CardInsightBinding(View root, InsightView insight) {
        this.root = root;
        this.insight = insight;
    }

    public static CardInsightBinding bind(View view) {
        InsightView insight = ViewFinder.findChildViewById(view, R.id.insight);
        if (insight == null) {
            // The message names the missing view by its resource name rather than its numeric id.
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.insight)));
        }
        return new CardInsightBinding(view, insight);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
