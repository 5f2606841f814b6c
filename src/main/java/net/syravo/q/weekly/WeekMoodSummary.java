/*
 * Immutable summary of one mood goal's week: the goal, an overall day status and one status per
 * day. EMPTY is the shared default built with the private constructor.
 */
package net.syravo.q.weekly;

import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats;

public class WeekMoodSummary {

	/**
	 * Uses Goal.EMPTY, an UNDEFINED summary and a 7-slot array whose entries are all null.
	 */
	public static final WeekMoodSummary EMPTY = new WeekMoodSummary();

	private Goal mood = Goal.EMPTY;
	private GoalStats.DayStatus summaryMood = GoalStats.DayStatus.UNDEFINED;
	/**
	 * Seven slots, one per day; the public constructor replaces the array with the caller's, which
	 * is not copied or length-checked.
	 */
	private GoalStats.DayStatus[] dayMoods = new GoalStats.DayStatus[7];

	private WeekMoodSummary() {
	}

	public WeekMoodSummary(Goal mood, GoalStats.DayStatus summaryMood, GoalStats.DayStatus[] dayMoods) {
		this.mood = mood;
		this.summaryMood = summaryMood;
		this.dayMoods = dayMoods;
	}

	public GoalStats.DayStatus[] getDayMoods() {
		return dayMoods;
	}

	public Goal getMood() {
		return mood;
	}

	public GoalStats.DayStatus getSummaryMood() {
		return summaryMood;
	}
}
