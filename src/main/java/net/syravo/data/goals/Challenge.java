/*
 * Catalogues the goal challenge groups, each pairing a numeric code with the title, picture,
 * square picture, description and background colour resources used to present it. Lookup runs the
 * other way through fromCode, which turns a stored code back into a constant and falls back to
 * LIVE_HEALTHIER, with an error report, when no constant carries that code.
 */
package net.syravo.data.goals;

import net.syravo.R;

import unnamed.Logger;

public enum Challenge {

	/**
	 * Declaration order, which values() follows, is not code order: GET_FIT comes first with code
	 * 8, while LIVE_HEALTHIER has code 1. The nine codes are 1 to 9 with none repeated, so
	 * fromCode can stop at the first match.
	 */
	GET_FIT(8,
			R.string.goal_group_get_fit,
			R.drawable.pic_goal_challenge_get_fit,
			R.drawable.pic_goal_challenge_get_fit_square,
			R.string.goal_group_get_fit_description,
			R.color.picture_challenge_background_get_fit),
	BUILD_HABITS(9,
			R.string.goal_group_build_habits,
			R.drawable.pic_goal_challenge_musthave,
			R.drawable.pic_goal_challenge_musthave_square,
			R.string.goal_group_build_habits_description,
			R.color.picture_challenge_background_build_habits),
	LIVE_HEALTHIER(1,
			R.string.goal_group_live_healthier,
			R.drawable.pic_goal_challenge_live_healthier,
			R.drawable.pic_goal_challenge_live_healthier_square,
			R.string.goal_group_live_healthier_description,
			R.color.picture_challenge_background_live_healthier),
	BETTER_SLEEP(6,
			R.string.goal_group_better_sleep,
			R.drawable.pic_goal_challenge_better_sleep,
			R.drawable.pic_goal_challenge_better_sleep_square,
			R.string.goal_group_better_sleep_description,
			R.color.picture_challenge_background_better_sleep),
	SELF_GROWTH(4,
			R.string.goal_group_self_growth,
			R.drawable.pic_goal_challenge_self_growth,
			R.drawable.pic_goal_challenge_self_growth_square,
			R.string.goal_group_self_growth_description,
			R.color.picture_challenge_background_self_growth),
	REDUCE_STRESS(3,
			R.string.goal_group_reduce_stress,
			R.drawable.pic_goal_challenge_reduce_stress,
			R.drawable.pic_goal_challenge_reduce_stress_square,
			R.string.goal_group_reduce_stress_description,
			R.color.picture_challenge_background_reduce_stress),
	BREAK_BAD_HABITS(2,
			R.string.goal_group_break_bad_habits,
			R.drawable.pic_goal_challenge_break_bad_habits,
			R.drawable.pic_goal_challenge_break_bad_habits_square,
			R.string.goal_group_break_bad_habits_description,
			R.color.picture_challenge_background_break_bad_habits),
	HAPPY_COUPLE(5,
			R.string.goal_group_happy_couple,
			R.drawable.pic_goal_challenge_happy_couple,
			R.drawable.pic_goal_challenge_happy_couple_square,
			R.string.goal_group_happy_couple_description,
			R.color.picture_challenge_background_happy_couple),
	FOCUS_ON_FAMILY(7,
			R.string.goal_group_focus_on_family,
			R.drawable.pic_goal_challenge_focus_on_family,
			R.drawable.pic_goal_challenge_focus_on_family_square,
			R.string.goal_group_focus_on_family_description,
			R.color.picture_challenge_background_focus_on_family);

	/**
	 * Number that identifies the challenge outside the enum and is matched by fromCode; the
	 * remaining fields are Android resource ids, not the resources themselves.
	 */
	public final int code;
	public final int titleRes;
	public final int pictureRes;
	public final int squarePictureRes;
	public final int descriptionRes;
	public final int backgroundColorRes;

	Challenge(int code,
			  int titleRes,
			  int pictureRes,
			  int squarePictureRes,
			  int descriptionRes,
			  int backgroundColorRes) {
		this.code = code;
		this.titleRes = titleRes;
		this.pictureRes = pictureRes;
		this.squarePictureRes = squarePictureRes;
		this.descriptionRes = descriptionRes;
		this.backgroundColorRes = backgroundColorRes;
	}

	/**
	 * Scans values() one by one; for example, code 6 returns BETTER_SLEEP, while an unknown code
	 * such as 0 or 10 reports an error and yields LIVE_HEALTHIER, so callers never receive null.
	 */
	public static Challenge fromCode(int code) {
		Challenge challenge = null;

		for (Challenge ch : values()) {
			if (ch.code == code) {
				challenge = ch;
				break;
			}
		}

		if (challenge == null) {
			Logger.reportError("Challenge is not found. Suspicious!");
			return LIVE_HEALTHIER;
		} else {
			return challenge;
		}
	}
}
