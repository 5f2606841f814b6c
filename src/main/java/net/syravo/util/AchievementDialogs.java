/*
 * Builds and shows a detail dialog for one achievement and orders lists of achievements.
 * showAchievementDialog inflates the custom layout and fills in the title, text and icons. It adds
 * a goal icon and repeat description for goal achievements, and a share button when the
 * achievement reports itself unlocked. It adds a "see all" link plus confetti when the caller
 * passes unlocked. For level achievements between the first and the max level it shows a
 * three-star progress section. bindAchievementProgress and showConfetti are helpers it calls.
 * sortAchievements puts unlocked achievements first, newest unlock first.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.AchievementsActivity;
import net.syravo.model.ShareCardStyle;
import net.syravo.achievement.Achievement;
import net.syravo.achievement.GoalAchievement;
import net.syravo.achievement.LevelAchievement;
import net.syravo.ui.ClickableStatsViewHolder;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class AchievementDialogs {
	/**
	 * Fills the progress section from a level achievement. The bar's max is fixed at 100, so
	 * getProgress is read on a 0–100 scale. Stars light up by current level: at level 2, stars 1
	 * and 2 get the themed drawable and star 3 gets the grey one.
	 */
	private static void bindAchievementProgress(View viewProgressSection, LevelAchievement levelAchievement) {
		ProgressBar progressBar = (ProgressBar) viewProgressSection.findViewById(R.id.progress_level);
		ImageView ivStar1 = (ImageView) viewProgressSection.findViewById(R.id.star_no_1);
		ImageView ivStar2 = (ImageView) viewProgressSection.findViewById(R.id.star_no_2);
		ImageView ivStar3 = (ImageView) viewProgressSection.findViewById(R.id.star_no_3);

		// Set progress bar
		progressBar.setMax(100);
		progressBar.setProgress(levelAchievement.getProgress());

		// Tint progress bar
		LayerDrawable lDNewProgress = (LayerDrawable) progressBar.getProgressDrawable();
		// Only the layer with id progress_achievement is tinted, so the bar's background layer
		// keeps its own color.
		Drawable newProgressDrawable = lDNewProgress.findDrawableByLayerId(R.id.progress_achievement);
		ColorHelper.tintDrawableForTheme(viewProgressSection.getContext(), newProgressDrawable);

		// Set stars
		int id = levelAchievement.getCurrentLevel();
		Context context = progressBar.getContext();
		Drawable starOn = ColorHelper.getThemedTintedDrawable(context, R.drawable.pic_achievement_star_white);
		int colorOff = ContextCompat.getColor(context, R.color.achievement_progress_bar_background);
		Drawable starOff = ColorHelper.getTintedDrawable(context,
				R.drawable.pic_achievement_star_white,
				colorOff);

		ivStar1.setImageDrawable(id >= 1 ? starOn.mutate() : starOff.mutate());
		ivStar2.setImageDrawable(id >= 2 ? starOn.mutate() : starOff.mutate());
		ivStar3.setImageDrawable(id >= 3 ? starOn.mutate() : starOff.mutate());
	}

	/**
	 * Returns false only for a null achievement, with no dialog built; otherwise it always shows
	 * the dialog and returns true. The unlocked flag is separate from achievement.isUnlocked():
	 * isUnlocked decides the share button, while the flag decides the "see all" link and confetti.
	 */
	public static boolean showAchievementDialog(final Context context, Achievement achievement, boolean unlocked) {
		if (achievement == null) return false;

		final MaterialDialog dialog = DialogFactory.createBaseDialogBuilder(context)
				.customView(R.layout.dialog_achievement, false)
				.build();
		View view = dialog.getCustomView();
		// If the dialog has no custom view, it is still shown, with none of the fields bound.
		if (view != null) {
			TextView tvName = (TextView) view.findViewById(R.id.name);
			TextView tvText = (TextView) view.findViewById(R.id.text);
			TextView tvTextNextLevel = (TextView) view.findViewById(R.id.text_next_level);
			View viewProgressSection = view.findViewById(R.id.progress_section);
			View tvClose = view.findViewById(R.id.btn_close);
			tvClose.setOnClickListener(v -> dialog.dismiss());

			ImageView ivImage = (ImageView) view.findViewById(R.id.image);
			ImageView ivOverlay = (ImageView) view.findViewById(R.id.overlay);
			TextView tvSeeAll = (TextView) view.findViewById(R.id.see_all_achievements);
			TextView tvShare = (TextView) view.findViewById(R.id.share);
			if (achievement.isUnlocked()) {
				// Wires the shareable_view region to the share button; the share card uses the
				// share background color with the other three style values at zero.
				new ClickableStatsViewHolder(view.findViewById(R.id.shareable_view), tvShare) {

					@Override
					protected ShareCardStyle createShareContent() {
						return new ShareCardStyle(R.color.share_card_background, 0, 0, 0);
					}

					@Override
					protected String getAnalyticsName() {
						return achievement.getAnalyticsName();
					}

					@Override
					protected String getShareEventName() {
						return "share_achievement_clicked";
					}
				}.setupShareButton();
				tvShare.setVisibility(View.VISIBLE);
				// Tint share button with theme color
				ColorHelper.tintViewForTheme(tvShare);
			} else {
				tvShare.setVisibility(View.GONE);
			}

			tvName.setText(achievement.getTitle(context));
			tvText.setText(achievement.getText(context));
			ivImage.setImageResource(achievement.getIconRes());
			ivOverlay.setImageResource(achievement.getBigIcon());

			// Only goal achievements show the small goal icon and the repeat text built from the
			// goal's repeat type and value; for other achievements these views keep their layout
			// visibility.
			if (achievement instanceof GoalAchievement) {
				// Goal icon
				GoalAchievement goalAchievement = (GoalAchievement) achievement;
				ImageView ivSmallIconOverlay = (ImageView) view.findViewById(R.id.goal_icon_overlay);
				ivSmallIconOverlay.setImageDrawable(goalAchievement.getIcon(context));
				ivSmallIconOverlay.setVisibility(View.VISIBLE);

				// Goal description
				TextView tvDescription = (TextView) view.findViewById(R.id.description);
				tvDescription.setVisibility(View.VISIBLE);
				tvDescription.setText(
						GoalHelper.getRepeatText(context,
								goalAchievement.getGoal().getRepeatType(),
								goalAchievement.getGoal().getRepeatValue())
				);
			}

			if (unlocked) {
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog is dismissed before AchievementsActivity is started with the
						// dialog's own context.
						Intent intent = new Intent(context, AchievementsActivity.class);
						context.startActivity(intent);
					}
				});
				tvSeeAll.setVisibility(View.VISIBLE);

				// Tint "see all" button with theme color
				ColorHelper.tintViewForTheme(tvSeeAll);


				showConfetti(view);
			} else {
				tvSeeAll.setVisibility(View.GONE);
			}

			// Is level achievement
			if (achievement instanceof LevelAchievement) {
				LevelAchievement levelAchievement = (LevelAchievement) achievement;
				// Progress is hidden at both the first and the max level, so only intermediate
				// levels show the next-level text and stars.
				boolean shouldHideProgress = levelAchievement.isMaxLevel() || levelAchievement.isFirstLevel();

				if (shouldHideProgress) {
					tvTextNextLevel.setVisibility(View.GONE);
					viewProgressSection.setVisibility(View.GONE);
				} else {
					tvTextNextLevel.setText(levelAchievement.getNextLevelText(context));
					bindAchievementProgress(viewProgressSection, levelAchievement);
				}
			} else {
				tvTextNextLevel.setVisibility(View.GONE);
				viewProgressSection.setVisibility(View.GONE);
			}
		}

		dialog.show();

		return true;
	}

	private static void showConfetti(View dialogView) {
		float width = dialogView.getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);

		int colorConfetti1 = ContextCompat.getColor(dialogView.getContext(), R.color.confetti_1);
		int colorConfetti2 = ContextCompat.getColor(dialogView.getContext(), R.color.confetti_2);
		int colorConfetti3 = ContextCompat.getColor(dialogView.getContext(), R.color.confetti_3);
		int colorConfetti4 = ContextCompat.getColor(dialogView.getContext(), R.color.confetti_4);
		int colorConfetti5 = ContextCompat.getColor(dialogView.getContext(), R.color.confetti_5);

		KonfettiView viewKonfetti = (KonfettiView) dialogView.findViewById(R.id.viewKonfetti);
		ParticleSystem builder = viewKonfetti.build();
		builder.addColors(colorConfetti1, colorConfetti2, colorConfetti3, colorConfetti4, colorConfetti5);
		builder.setDirection(20.0, 160.0);
		builder.setSpeed(2f, 5f);
		builder.setFadeOutEnabled(true);
		builder.setTimeToLive(2000L);
		builder.addShapes(Shape.Square.INSTANCE);
		builder.addSizes(new Size(11, 30f));
		builder.setPosition(-50f, width, -50f, -50f);

		builder.streamFor(25, 7000L);
	}


	/**
	 * Puts unlocked before locked; two locked achievements compare equal, so the stable sort keeps
	 * their input order. Two unlocked ones sort newest first: for a1 unlocked at 100 and a2 at
	 * 200, signum(200 - 100) = 1 places a1 after a2. Long.signum keeps the long difference from
	 * being truncated to an int.
	 */
	private static final Comparator<Achievement> achievementComparator = new Comparator<Achievement>() {
		@Override
		public int compare(Achievement a1, Achievement a2) {
			if (!a1.isUnlocked()) {
				return a2.isUnlocked() ? 1 : 0;
			} else if (!a2.isUnlocked()) {
				return -1;
			}

			return Long.signum(a2.getUnlockedAt() - a1.getUnlockedAt());
		}
	};

	/**
	 * Sorts a copy, so the caller's list is not reordered.
	 */
	public static List<Achievement> sortAchievements(List<Achievement> achievements) {
		List<Achievement> sortedList = new ArrayList<>(achievements);
		Collections.sort(sortedList, achievementComparator);
		return sortedList;
	}
}
