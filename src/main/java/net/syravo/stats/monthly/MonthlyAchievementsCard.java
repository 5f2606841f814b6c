/*
 * Builds the monthly achievements card content. It shows a count line built from the entry and
 * goal counts, a show-all button that runs the action handler, and up to three achievement slots.
 * Each slot gets a title, a base icon, a locked overlay, an optional colored overlay and, for goal
 * achievements, a goal icon. Tapping a slot passes its achievement to the click listener.
 */
package net.syravo.stats.monthly;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.binding.CardContentAchievementsBinding;
import net.syravo.callback.VoidCallback;
import net.syravo.achievement.Achievement;
import net.syravo.achievement.GoalAchievement;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.AchievementsStatsLoader;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.util.ColorHelper;
import net.syravo.views.custom.StatsCardView;

public class MonthlyAchievementsCard extends BaseStatsCard<AchievementsStatsLoader.Request, AchievementsStatsLoader.Result> {

	private AchievementClickListener listener;
	private VoidCallback actionHandler;

	/**
	 * Fixed slot ids: their count caps how many achievements are shown, however many the result
	 * holds.
	 */
	private static final int[] ACHIEVEMENT_NUMBER_IDS = new int[]{
			R.id.achievement_no_1,
			R.id.achievement_no_2,
			R.id.achievement_no_3
	};

	public MonthlyAchievementsCard(StatsCardView statsCard, AchievementClickListener achievementClickListener, VoidCallback actionHandler) {
		super(statsCard);
		this.listener = achievementClickListener;
		this.actionHandler = actionHandler;
	}

	private void onAddClick(View v) {
		actionHandler.run();
	}

	private void onAchievementClick(Achievement achievement, View view) {
		listener.onAchievementSelected(achievement);
	}

	@Override
	protected ReportType getEmptyData() {
		return ReportType.STATS_MONTHLY_ACHIEVEMENTS;
	}

	@Override
	protected View createContent(ViewGroup cardContent, AchievementsStatsLoader.Result data) {
		// Inflated without attaching, because the view is returned to the base card to place.
		CardContentAchievementsBinding b = CardContentAchievementsBinding.inflate(getInflater(), cardContent, false);

		ColorHelper.tintViewForTheme(b.showAll);
		b.showAll.setOnClickListener(this::onAddClick);
		// The format string receives the entry count first and the goal count second.
		b.numberOfAchievements.setText(getContext().getString(R.string.achievement_card_number_of_achievements, data.getEntryCount(), data.getGoalCount()));

		List<Achievement> achievements = data.getAchievements();

		// Shows at most one achievement per slot
		for (int i = 0; i < ACHIEVEMENT_NUMBER_IDS.length; i++) {
			// If the result holds fewer than three achievements, the loop stops at the first
			// missing one. For example, with 2 achievements slots 1 and 2 are filled, the loop
			// breaks at i = 2, and slot 3 keeps its layout defaults.
			if (achievements.size() < i + 1) {
				break;
			}
			Achievement achievement = achievements.get(i);
			View achievementView = b.getRoot().findViewById(ACHIEVEMENT_NUMBER_IDS[i]);

			((TextView) achievementView.findViewById(R.id.name)).setText(achievement.getTitle(achievementView.getContext()));
			((ImageView) achievementView.findViewById(R.id.image)).setImageResource(achievement.getIconRes());
			((ImageView) achievementView.findViewById(R.id.overlay_base)).setImageResource(achievement.getLockedSmallIcon());

			ImageView overlayImageView = achievementView.findViewById(R.id.overlay_colored);
			int smallIcon = achievement.getSmallIcon();
			// A small icon of 0 means there is no colored overlay, so the view is hidden rather
			// than left showing an older image.
			if (smallIcon != 0) {
				overlayImageView.setVisibility(View.VISIBLE);
				overlayImageView.setImageDrawable(ColorHelper.getThemedTintedDrawable(getContext(), smallIcon));
			} else {
				overlayImageView.setVisibility(View.GONE);
			}

			// Only goal achievements set this overlay; for any other achievement the view is not
			// touched and keeps the visibility set in its layout.
			if (achievement instanceof GoalAchievement) {
				ImageView iconOverlay = achievementView.findViewById(R.id.goal_icon_overlay);
				iconOverlay.setImageDrawable(((GoalAchievement) achievement).getIcon(getContext()));
				iconOverlay.setVisibility(View.VISIBLE);
			}
			// The lambda captures this iteration's achievement, so each slot reports its own
			// entry.
			achievementView.setOnClickListener(v -> MonthlyAchievementsCard.this.onAchievementClick(achievement, v));
		}

		return b.getRoot();
	}

	@Override
	protected boolean isEmptyStateAllowed() {
		return false;
	}

	@Override
	protected boolean isCardEnabled() {
		return true;
	}

	public interface AchievementClickListener {
		void onAchievementSelected(Achievement achievement);
	}
}
