/*
 * Defines how often a goal repeats and the numeric code it is stored under. fromCode maps an
 * unknown code, such as 0, to DAILY after reporting an exception instead of returning null.
 */
package net.syravo.data.goals;

import unnamed.AnalyticsLogger;
import unnamed.Logger;

public enum GoalRepeatType {
	DAILY(1),
	WEEKLY(2),
	MONTHLY(3);

	public final int code;

	GoalRepeatType(int code) {
		this.code = code;
	}

	public static GoalRepeatType fromCode(int code) {
		GoalRepeatType goalRepeatType = null;

		for (GoalRepeatType grt : values()) {
			if (grt.code == code) {
				goalRepeatType = grt;
				break;
			}
		}

		if (goalRepeatType == null) {
			AnalyticsLogger.reportException(new Exception(Logger.appendNumber(code, "Wrong code parameter used! ")));
			return DAILY;
		} else {
			return goalRepeatType;
		}
	}
}
