/*
 * Lists the month's goals in a card, with a divider after each goal and a show-all button that
 * runs the action handler. Tapping a goal passes it to the click listener. An empty goal list
 * hides the card and returns no content; a non-empty list shows the card again, so visibility
 * follows each result.
 */
package net.syravo.stats.monthly;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.binding.CardContentGoalsListBinding;
import net.syravo.binding.DelimiterForegroundElementBinding;
import net.syravo.callback.VoidCallback;
import net.syravo.g.goals.Goal;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.GoalsLoader;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.ui.goal.GoalListItemHolder;
import net.syravo.util.ColorHelper;
import net.syravo.views.custom.StatsCardView;

public class MonthlyGoalsCard extends BaseStatsCard<GoalsLoader.Request, GoalsLoader.Result> {

	private GoalClickListener listener;
	private VoidCallback actionHandler;

	public MonthlyGoalsCard(StatsCardView statsCard, GoalClickListener goalClickListener, VoidCallback actionHandler) {
		super(statsCard);
		this.listener = goalClickListener;
		this.actionHandler = actionHandler;
	}

	private View createDivider(ViewGroup cardContent) {
		return DelimiterForegroundElementBinding.inflate(getInflater(), cardContent, false).getRoot();
	}

	private void onGoalClick(Goal goal, View view) {
		listener.onGoalSelected(goal);
	}

	private void onAddClick(View v) {
		actionHandler.run();
	}

	@Override
	protected ReportType getEmptyData() {
		return ReportType.STATS_MONTHLY_GOALS;
	}

	@Override
	protected View createContent(ViewGroup cardContent, GoalsLoader.Result data) {
		// The card is hidden or shown here on every result, so a month with no goals hides it and
		// a later month with goals brings it back.
		if (data.getGoals().isEmpty()) {
			hideCard();
			return null;
		} else {
			showCard();
		}
		CardContentGoalsListBinding b = CardContentGoalsListBinding.inflate(getInflater(), cardContent, false);

		// Clears any children the inflated list layout already holds before goals are added.
		b.goalsList.removeAllViews();
		for (Goal goal : data.getGoals()) {
			GoalListItemHolder holder = new GoalListItemHolder(b.goalsList, goal);
			// The lambda captures this loop's goal, so each row reports its own goal.
			holder.setOnClickListener(e -> MonthlyGoalsCard.this.onGoalClick(goal, e));
			b.goalsList.addView(holder.getView());

			// A divider follows every goal, the last one included.
			b.goalsList.addView(createDivider(b.goalsList));
		}
		ColorHelper.tintViewForTheme(b.showAll);
		b.showAll.setOnClickListener(this::onAddClick);

		return b.getRoot();
	}

	@Override
	protected boolean isEmptyStateAllowed() {
		return false;
	}

	@Override
	protected boolean isCardEnabled() {
		return false;
	}

	public interface GoalClickListener {
		void onGoalSelected(Goal goal);
	}

}
