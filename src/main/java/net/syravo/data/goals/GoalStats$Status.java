/*
 * Three-way outcome of a goal: completed, not completed or undefined.
 */
package net.syravo.data.goals;

public enum GoalStats$Status {
	COMPLETED, NOT_COMPLETED, UNDEFINED
}
