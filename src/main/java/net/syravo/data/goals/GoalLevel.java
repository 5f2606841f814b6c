/*
 * Maps how many weeks a goal has been kept to a level, each with a group number, a stage within
 * that group and a title.
 */
package net.syravo.data.goals;

import net.syravo.R;

import unnamed.Logger;

public enum GoalLevel {

	/**
	 * minWeeks must rise in declaration order because fromWeeks scans backwards. The week steps
	 * are 1 up to ROOKIE_3, then 4 from PRODIGY_1, then 8 from EXPERT_1.
	 */
	ROOKIE_0(1, 0, 0, R.string.goal_level_rookie),
	ROOKIE_1(1, 1, 1, R.string.goal_level_rookie),
	ROOKIE_2(1, 2, 2, R.string.goal_level_rookie),
	ROOKIE_3(1, 3, 3, R.string.goal_level_rookie),
	PRODIGY_1(2, 4, 1, R.string.goal_level_prodigy),
	PRODIGY_2(2, 8, 2, R.string.goal_level_prodigy),
	PRODIGY_3(2, 12, 3, R.string.goal_level_prodigy),
	TALENT_1(3, 16, 1, R.string.goal_level_talent),
	TALENT_2(3, 20, 2, R.string.goal_level_talent),
	TALENT_3(3, 24, 3, R.string.goal_level_talent),
	SKILLED_1(4, 28, 1, R.string.goal_level_skilled),
	SKILLED_2(4, 32, 2, R.string.goal_level_skilled),
	SKILLED_3(4, 36, 3, R.string.goal_level_skilled),
	SEASONED_1(5, 40, 1, R.string.goal_level_seasoned),
	SEASONED_2(5, 44, 2, R.string.goal_level_seasoned),
	SEASONED_3(5, 48, 3, R.string.goal_level_seasoned),
	EXPERT_1(6, 56, 1, R.string.goal_level_expert),
	EXPERT_2(6, 64, 2, R.string.goal_level_expert),
	EXPERT_3(6, 72, 3, R.string.goal_level_expert),
	GURU_1(7, 80, 1, R.string.goal_level_guru),
	GURU_2(7, 88, 2, R.string.goal_level_guru),
	GURU_3(7, 96, 3, R.string.goal_level_guru);

	public final int groupId;
	public final int minWeeks;
	public final int stage;
	public final int titleRes;

	GoalLevel(int groupId, int minWeeks, int stage, int titleRes) {
		this.groupId = groupId;
		this.minWeeks = minWeeks;
		this.stage = stage;
		this.titleRes = titleRes;
	}

	/**
	 * Returns the last level whose minWeeks is reached. For 30 weeks, the scan passes GURU_3 down
	 * to SKILLED_2 and stops at SKILLED_1, which needs 28. Any count of 96 or more gives GURU_3,
	 * and a negative count matches nothing and also gives GURU_3 after an error report.
	 */
	public static GoalLevel fromWeeks(int numberOfWeeks) {
		GoalLevel goalLevel = null;

		for (int i = GoalLevel.values().length - 1; i >= 0; i--) {
			if (numberOfWeeks >= values()[i].minWeeks) {
				goalLevel = values()[i];
				break;
			}
		}

		if (goalLevel == null) {
			Logger.reportError("Number of weeks is invalid. Should not happen!");
			return GURU_3;
		} else {
			return goalLevel;
		}
	}
}
