/*
 * Debug screen that lists insights for every combination of time range and scope under a
 * selectable constraint. onCreate fetches the InsightManager and wires the back button and the
 * change-constraint text; onResume calls loadInsights, which clears the container and passes each
 * combination's filtered insights to a LoadCallback2. renderInsight fills one row's InsightView
 * from an insight's result under selectedConstraint.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.syravo.data.inisights.common.InsightConstraint;
import net.syravo.data.inisights.common.InsightScope;
import net.syravo.data.inisights.common.InsightTimeRange;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.InsightView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.BaseActivity;
import unnamed.ClickListenerFactory;
import unnamed.DebugInsightsBinding;
import unnamed.ErrorReporter;
import unnamed.Insight;
import unnamed.InsightManager;
import unnamed.InsightManagerImpl;
import unnamed.InsightResult;
import unnamed.LoadCallback2;
import unnamed.Patterns;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ViewUtils;

public class DebugInsightsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /* OTHER */
    public InsightManager insightManager;

    /**
     * Reset to zero at the start of each loadInsights run.
     */
    public int counter;

    /**
     * Starts as FULL; loadInsights shows its name and renderInsight evaluates each insight against
     * it.
     */
    public InsightConstraint selectedConstraint = InsightConstraint.FULL;

    public DebugInsightsActivity() {
        super(0);
    }

    @Override
    public final String getTitleText() {
        return "DebugInsightsActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFromBinding();

        // Must be set before loadInsights, which casts it to InsightManagerImpl; onCreate runs
        // before onResume, which triggers the first load.
        insightManager = ServiceLocator.get(InsightManager.class);

        ((DebugInsightsBinding) binding).header.setBackClickListener(() -> finish());
        ((DebugInsightsBinding) binding).textChange.setOnClickListener(new ClickListenerFactory(8, this));
        ((DebugInsightsBinding) binding).textChange.setTextColor(ViewUtils.resolveAccentColor(this));
    }

    public final void loadInsights() {
        // The enum name is lowercased before capitalize, so FULL is passed on as "full" and then
        // shown in bold.
        Spanned formattedText = Patterns.formatHtml(this,
                "Selected constraint: " + Patterns.bold(Patterns.capitalize(selectedConstraint.name().toLowerCase())));
        ((DebugInsightsBinding) binding).textConstraint.setText(formattedText);
        // Clearing the container first keeps repeated resumes from stacking duplicate rows.
        counter = 0;
        ((DebugInsightsBinding) binding).container.removeAllViews();

        // One callback runs for each time range and scope pair, so the number of onResult calls is
        // the product of the two enum sizes.
        for (InsightTimeRange timeRange : InsightTimeRange.values()) {
            for (InsightScope scope : InsightScope.values()) {
                LoadCallback2 callback = new LoadCallback2(this, timeRange, scope, 1);
                ArrayList allInsights = ((InsightManagerImpl) insightManager).insightsData.insights;
                ArrayList<Insight> insights = new ArrayList<>();
                for (Object item : allInsights) {
                    Insight insight = (Insight) item;
                    // Only the MONTH range can collect insights; for any other range the list
                    // handed to the callback stays empty. Within MONTH an insight is kept when its
                    // scope equals the loop scope.
                    if (timeRange.equals(InsightTimeRange.MONTH) && scope.equals(insight.getScope())) {
                        insights.add(insight);
                    }
                }
                callback.onResult(insights);
            }
        }
    }

    /**
     * Evaluates the insight under selectedConstraint: a non-empty result enables the view and sets
     * its emoji and resolved text, an EMPTY result disables it and clears the text.
     */
    public final void renderInsight(View rowView, Insight insight) {
        InsightResult insightResult = insight.getResult(this, selectedConstraint);
        // The row is expected to contain a view with id insight; findViewById returns null
        // otherwise and the calls below would throw.
        InsightView insightView = rowView.findViewById(net.syravo.R.id.insight);

        // Enabled?
        if (!InsightResult.EMPTY.equals(insightResult)) {
            insightView.setEnabled(true);
            insightView.setEmoji(insightResult.emoji);
            insightView.setText(insightResult.text.resolve(this));
        } else {
            insightView.setEnabled(false);
            insightView.setText(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list with the current constraint.
        loadInsights();
    }

    /**
     * Same pattern as the other debug screens: missingId tracks the next view to find, so the
     * error names the first absent one.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_insights, null, false);
        int missingId = net.syravo.R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(view,
                net.syravo.R.id.container);
        if (container != null) {
            missingId = net.syravo.R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
            if (header != null) {
                missingId = net.syravo.R.id.layout_constraint;
                // layout_constraint only has to exist; it is checked but not passed into the
                // binding.
                if ((LinearLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.layout_constraint) != null) {
                    missingId = net.syravo.R.id.text_change;
                    TextView textChange = (TextView) ViewFinder.findChildViewById(view, net.syravo.R.id.text_change);
                    if (textChange != null) {
                        missingId = net.syravo.R.id.text_constraint;
                        TextView textConstraint = (TextView) ViewFinder.findChildViewById(view,
                                net.syravo.R.id.text_constraint);
                        if (textConstraint != null) {
                            return new DebugInsightsBinding((RelativeLayout) view, container, header, textChange,
                                    textConstraint);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that view.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

}
