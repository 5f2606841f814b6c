/*
 * Shows related-activity results in a collapsible card. The first ten tag scores go to two places:
 * a tag stats list that expands and collapses, and a probability view built from the result's
 * entity or group. The superclass receives the holder, an analytics title and the stored collapsed
 * flag. This class binds the data to its own two views, so the holder's bindData does nothing.
 */
package net.syravo.q.advancedstats;

import android.view.ViewGroup;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.g.advancedstats.RelatedActivitiesChart;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;
import net.syravo.views.advancedstats.TagProbabilitiesPresenter;
import net.syravo.views.common.ExpandState;
import net.syravo.views.stats.common.ExpandListener;
import net.syravo.views.stats.common.ResultStatsCard;
import net.syravo.views.stats.common.TagStatsDelegate;

public class AdvancedStatsActivitiesCard extends ResultStatsCard<RelatedActivitiesChart.RelatedResult> {

    private TagStatsDelegate tagStatsDelegate;
    private TagProbabilitiesPresenter probabilityPresenter;

    public AdvancedStatsActivitiesCard(ViewGroup parent, ItemCallback itemCallback) {
        super(
                new AdvancedStatsActivitiesHolder(parent),
                "Advanced Stats Related Activities",
                AppPreferences.relatedActivitiesAdvancedStatsCollapsed
        );

        // The delegate is inflated into tag_stats_view here, then handed to bindCollapsible, whose
        // listener redraws it for each new expand state.
        tagStatsDelegate = new TagStatsDelegate(itemCallback);
        tagStatsDelegate.inflate(parent.findViewById(R.id.tag_stats_view));

        bindCollapsible(tagStatsDelegate, new ExpandListener() {
            @Override
            public void onExpand(ExpandState expandState) {
                tagStatsDelegate.updateView(expandState, false);
            }
        });

        probabilityPresenter = new TagProbabilitiesPresenter(
                parent.findViewById(R.id.tag_probability_view));
    }

    @Override
    public void bindData(RelatedActivitiesChart.RelatedResult data) {
        super.bindData(data);
        // Only the first 10 scores are shown
        List<Pair2<Tag, Float>> clippedData = data.getScores()
                .subList(0, Math.min(10, data.getScores().size()));

        // clippedData is a subList view of getScores(): 25 scores give the first 10, 4 give all 4,
        // and none give an empty list. The collapse state is refreshed only after the delegate has
        // its new rows.
        tagStatsDelegate.setProbabilities(clippedData);
        notifyCollapseChanged();

        // The entity wins when both are set. With neither, an error is only logged and the
        // presenter keeps what it showed last.
        if (data.getEntity() != null) {
            probabilityPresenter.setDataFromSource(data.getEntity(), clippedData);

        } else if (data.getGroup() != null) {
            probabilityPresenter.setDataWithColor(data.getGroup(), clippedData);

        } else {
            AppLogger.logErrorMessage("Data entity is null!");
        }
    }
}
