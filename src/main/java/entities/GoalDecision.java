package entities;

/**
 * What the user chose on a report's goal suggestion: create the goal or not.
 */
public enum GoalDecision {
    CREATE_GOAL,
    NOT_NOW
}
