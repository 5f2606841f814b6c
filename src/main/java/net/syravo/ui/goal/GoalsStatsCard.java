/*
 * A stats card that shows a goal's GoalShareCard and hooks it into the sharing support of
 * ShareableStatsCard. The content is created before setupShareButton, so getShareHolder already
 * has a view when the button is set up.
 */
package net.syravo.ui.goal;

import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.model.ShareCardStyle;
import net.syravo.g.goals.Goal;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.GoalShareCard;
import net.syravo.views.stats.common.ShareableStatsCard;

public class GoalsStatsCard extends ShareableStatsCard {

    private GoalShareCard statsContent;

    public GoalsStatsCard(ViewGroup container) {
        statsContent = new GoalShareCard(container);

        setupShareButton();
    }

    @Override
    protected ShareCardStyle createShareContent() {
        return new ShareCardStyle(R.color.share_card_background, 0, 0, 0);
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return statsContent;
    }

    @Override
    protected String getAnalyticsName() {
        // The name reported to analytics for this card.
        return "Goals";
    }

    public void setGoal(Goal goal) {
        statsContent.setGoal(goal);
    }
}
