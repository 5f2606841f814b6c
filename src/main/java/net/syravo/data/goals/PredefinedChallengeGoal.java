/*
 * Catalogues the ready-made goals offered inside each challenge, each with its title resource, a
 * numeric code and three suggested targets. getGoalsForChallenge filters the catalogue down to one
 * challenge. getRepeatType and getRepeatValue take the same chosen target and together turn it
 * into a repeat schedule. A target of 7 becomes a daily goal, and a smaller target becomes a
 * weekly goal that keeps the target as its repeat value.
 */
package net.syravo.data.goals;

import java.util.ArrayList;

import net.syravo.R;

import unnamed.GoalNavigator;
import unnamed.Logger;

public enum PredefinedChallengeGoal {

	/**
	 * Arguments are the challenge, title, code, then the low, mid and high targets. Grouping the
	 * constants under headings only affects list order, since getGoalsForChallenge filters by the
	 * challenge field.
	 */
	NO_SODA(Challenge.LIVE_HEALTHIER, R.string.goal_no_soda, 124474, 3, 5, 7),
	NO_SWEETS(Challenge.LIVE_HEALTHIER, R.string.goal_no_sweets, 124466, 3, 5, 7),
	NO_SALTY_SNACKS(Challenge.LIVE_HEALTHIER, R.string.goal_no_salty_snacks, 124468, 3, 5, 7),
	NO_FAST_FOOD(Challenge.LIVE_HEALTHIER, R.string.goal_no_fast_food, 124469, 3, 5, 7),
	FIVE_FRUITS_A_DAY(Challenge.LIVE_HEALTHIER, R.string.goal_five_fruits_a_day, 57434, 3, 5, 7),
	DRINK_WATER(Challenge.LIVE_HEALTHIER, R.string.goal_drink_water, 353, 3, 5, 7),
	NO_NIGHT_SNACKS(Challenge.LIVE_HEALTHIER, R.string.goal_no_night_snacks, 124465, 3, 5, 7),
	WEIGHT_YOURSELF(Challenge.LIVE_HEALTHIER, R.string.goal_weight_yourself, 159, 1, 2, 7),
	NO_OVEREATING(Challenge.LIVE_HEALTHIER, R.string.goal_no_overeating, 124467, 3, 5, 7),

	/**
	 * BREAK BAD HABITS
	 */

	NO_SMOKING(Challenge.BREAK_BAD_HABITS, R.string.goal_no_smoking, 325, 3, 5, 7),
	NO_ALCOHOL(Challenge.BREAK_BAD_HABITS, R.string.goal_no_alcohol, 124464, 3, 5, 7),
	LIMIT_SOCIAL_MEDIA(Challenge.BREAK_BAD_HABITS, R.string.goal_limit_social_media, 33479, 3, 5, 7),
	NO_LATE_NIGHTS(Challenge.BREAK_BAD_HABITS, R.string.goal_no_late_nights, 124471, 3, 5, 7),
	NO_SLEEPING_IN(Challenge.BREAK_BAD_HABITS, R.string.goal_no_sleeping_in, 124473, 3, 5, 7),
	LIMIT_TV(Challenge.BREAK_BAD_HABITS, R.string.goal_limit_tv, 91, 3, 5, 7),
	LIMIT_GAMING(Challenge.BREAK_BAD_HABITS, R.string.goal_limit_gaming, 30, 3, 5, 7),

	/**
	 * REDUCE STRESS
	 */

	MEDITATION(Challenge.REDUCE_STRESS, R.string.goal_meditation, 56, 3, 5, 7),
	OUTDOOR_TIME(Challenge.REDUCE_STRESS, R.string.goal_outdoor_time, 9845, 3, 5, 7),
	REDUCE_COFFEE(Challenge.REDUCE_STRESS, R.string.goal_reduce_coffee, 26398, 3, 5, 7),
	LAUGH(Challenge.REDUCE_STRESS, R.string.goal_laugh, 63376, 3, 5, 7),
	BE_GRATEFUL(Challenge.REDUCE_STRESS, R.string.goal_be_grateful, 292, 3, 5, 7),
	GO_TO_NATURE(Challenge.REDUCE_STRESS, R.string.goal_go_to_nature, 49261, 1, 3, 5),
	TALK_TO_FRIENDS(Challenge.REDUCE_STRESS, R.string.goal_talk_to_friends, 123784, 1, 3, 5),
	RELAX(Challenge.REDUCE_STRESS, R.string.goal_relax, 358, 3, 5, 7),
	WRITE_A_BRAIN_DUMP(Challenge.REDUCE_STRESS, R.string.goal_write_a_brain_dump, 302, 1, 5, 7),

	/**
	 * SELF-GROWTH
	 */

	READ(Challenge.SELF_GROWTH, R.string.goal_read, 38390, 1, 3, 7),
	LEARN_SOMETHING_NEW(Challenge.SELF_GROWTH, R.string.goal_learn_something_new, 2979, 1, 3, 7),
	GROW_SKILL(Challenge.SELF_GROWTH, R.string.goal_grow_skill, 10094, 1, 3, 7),
	LEARN_LANGUAGE(Challenge.SELF_GROWTH, R.string.goal_learn_language, 10739, 1, 3, 7),
	LEARN_INSTRUMENT(Challenge.SELF_GROWTH, R.string.goal_learn_instrument, 224, 1, 3, 7),
	EDUCATIONAL_MEDIA(Challenge.SELF_GROWTH, R.string.goal_educational_media, 9622, 1, 3, 7),
	HOBBY(Challenge.SELF_GROWTH, R.string.goal_hobby, 7719, 1, 3, 7),
	ASK_FOR_FEEDBACK(Challenge.SELF_GROWTH, R.string.goal_ask_for_feedback, 11223, 1, 2, 5),
	MAKE_LIST(Challenge.SELF_GROWTH, R.string.goal_make_list, 8118, 1, 5, 7),

	/*
	 * HAPPY COUPLE
	 */

	DATE_NIGHT(Challenge.HAPPY_COUPLE, R.string.goal_date_night, 37113, 1, 2, 3),
	TOGETHER_TIME(Challenge.HAPPY_COUPLE, R.string.goal_together_time, 38074, 1, 3, 7),
	GIVE_GIFT(Challenge.HAPPY_COUPLE, R.string.goal_give_gift, 25103, 1, 2, 7),
	APPRECIATE(Challenge.HAPPY_COUPLE, R.string.goal_appreciate, 10271, 2, 5, 7),
	SUPPORT_OTHER(Challenge.HAPPY_COUPLE, R.string.goal_support_other, 46204, 2, 5, 7),
	BE_INTIMATE(Challenge.HAPPY_COUPLE, R.string.goal_be_intimate, 36172, 1, 2, 3),
	PREPARE_MEAL(Challenge.HAPPY_COUPLE, R.string.goal_prepare_meal, 58571, 2, 5, 7),

	/*
	 * BETTER SLEEP
	 */

	SLEEP_EIGHT_HOURS(Challenge.BETTER_SLEEP, R.string.goal_sleep_eight_hours, 70, 3, 5, 7),
	NO_SCREENS_BEFORE_SLEEP(Challenge.BETTER_SLEEP, R.string.goal_no_screens_before_sleep, 124470, 3, 5, 7),
	NO_LATE_COFFEE(Challenge.BETTER_SLEEP, R.string.goal_no_late_coffee, 124463, 3, 5, 7),
	LIGHT_DINNER(Challenge.BETTER_SLEEP, R.string.goal_light_dinner, 8445, 3, 5, 7),
	BEDTIME_STRETCHING(Challenge.BETTER_SLEEP, R.string.goal_bedtime_stretching, 20394, 3, 5, 7),
	NO_NAPS(Challenge.BETTER_SLEEP, R.string.goal_no_naps, 124472, 3, 5, 7),
	FIXED_BEDTIME(Challenge.BETTER_SLEEP, R.string.goal_fixed_bedtime, 355, 3, 5, 7),

	/**
	 * FOCUS ON FAMILY
	 */

	FAMILY_MEALTIME(Challenge.FOCUS_ON_FAMILY, R.string.goal_family_mealtime, 35746, 2, 5, 7),
	FAMILY_TIME(Challenge.FOCUS_ON_FAMILY, R.string.goal_family_time, 55209, 2, 5, 7),
	FAMILY_VISIT(Challenge.FOCUS_ON_FAMILY, R.string.goal_family_visit, 57, 1, 3, 7),
	GAME_NIGHT(Challenge.FOCUS_ON_FAMILY, R.string.goal_game_night, 19, 1, 2, 3),
	MOVIE_NIGHT(Challenge.FOCUS_ON_FAMILY, R.string.goal_movie_night, 39086, 1, 2, 3),
	FAMILY_MEETING(Challenge.FOCUS_ON_FAMILY, R.string.goal_family_meeting, 8951, 1, 2, 7),
	FAMILY_PROJECT(Challenge.FOCUS_ON_FAMILY, R.string.goal_family_project, 63016, 1, 3, 5),

	/**
	 * GET FIT
	 */

	SHORT_EXERCISE(Challenge.GET_FIT, R.string.goal_short_exercise, 9774, 3, 5, 7),
	EXERCISE(Challenge.GET_FIT, R.string.goal_exercise, 336, 1, 3, 5),
	WALK(Challenge.GET_FIT, R.string.goal_walk, 278, 3, 5, 7),
	RUN(Challenge.GET_FIT, R.string.goal_run, 67, 1, 3, 5),
	BIKE(Challenge.GET_FIT, R.string.goal_bike, 9846, 1, 3, 5),
	YOGA(Challenge.GET_FIT, R.string.goal_yoga, 9808, 1, 3, 5),
	STRETCH(Challenge.GET_FIT, R.string.goal_stretch, 36927, 1, 3, 5),

	/**
	 * MUST-HAVE HABITS
	 */

	MAKE_BED(Challenge.BUILD_HABITS, R.string.goal_make_bed, 8021, 3, 5, 7),
	WASH_FACE(Challenge.BUILD_HABITS, R.string.goal_wash_face, 10348, 3, 5, 7),
	TAKE_SHOWER(Challenge.BUILD_HABITS, R.string.goal_take_shower, 11516, 3, 5, 7),
	BRUSH_TEETH(Challenge.BUILD_HABITS, R.string.goal_brush_teeth, 31216, 3, 5, 7),
	WAKE_UP_EARLY(Challenge.BUILD_HABITS, R.string.goal_wake_up_early, 2, 3, 5, 7),
	STEP_OUTSIDE(Challenge.BUILD_HABITS, R.string.goal_step_outside, 36, 3, 5, 7);

	/**
	 * Owning challenge, which getGoalsForChallenge compares against, so a goal placed under the
	 * wrong heading still goes to the challenge named here.
	 */
	public final Challenge challenge;
	public final int titleRes;
	/**
	 * Numeric code of the goal itself, separate from Challenge.code.
	 */
	public final int code;
	/**
	 * Suggested targets between 1 and 7. In every constant low is below mid, mid is below high,
	 * and none exceeds 7, so any of them passes through getRepeatType and getRepeatValue without
	 * an error report. For example, DATE_NIGHT offers 1, 2 or 3, while NO_SODA offers 3, 5 or 7.
	 */
	public final int targetLow, targetMid, targetHigh;

	PredefinedChallengeGoal(Challenge challenge, int titleRes, int code, int targetLow, int targetMid, int targetHigh) {
		this.challenge = challenge;
		this.titleRes = titleRes;
		this.code = code;
		this.targetLow = targetLow;
		this.targetMid = targetMid;
		this.targetHigh = targetHigh;
	}

	/**
	 * Builds a new list on each call, in declaration order. Every challenge constant has at least
	 * one goal, and a null argument gives an empty list because equals(null) is false.
	 */
	public static ArrayList<PredefinedChallengeGoal> getGoalsForChallenge(Challenge challenge) {
		ArrayList<PredefinedChallengeGoal> goals = new ArrayList<>();

		for (PredefinedChallengeGoal predefinedGoal : values()) {
			if (predefinedGoal.challenge.equals(challenge)) {
				goals.add(predefinedGoal);
			}
		}

		return goals;
	}

	/**
	 * Chooses the repeat type from a single target: 3 gives WEEKLY and 7 gives DAILY. Values above
	 * 7 report an error and also give DAILY; zero or negative values are not checked and give
	 * WEEKLY.
	 */
	public static GoalRepeatType getRepeatType(int targetValue) {
		if (targetValue < 7) {
			return GoalRepeatType.WEEKLY;
		} else if (targetValue == 7) {
			return GoalRepeatType.DAILY;
		} else {
			Logger.reportError("Unknown repeat number detected. Should not happen!");
			return GoalRepeatType.DAILY;
		}
	}

	/**
	 * Companion to getRepeatType for the same target. Below 7 the target itself is returned, so 3
	 * yields 3 alongside WEEKLY, while 7 yields GoalNavigator.DEFAULT_REPEAT_VALUE alongside
	 * DAILY. Larger values report an error and fall back to that same default.
	 */
	public static int getRepeatValue(int targetValue) {
		if (targetValue < 7) {
			return targetValue;
		} else if (targetValue == 7) {
			return GoalNavigator.DEFAULT_REPEAT_VALUE;
		} else {
			Logger.reportError("Unknown repeat value detected. Should not happen!");
			return GoalNavigator.DEFAULT_REPEAT_VALUE;
		}
	}
}
