/*
 * Maps days of the week to floats and derives the lowest positive day and the average of non-zero
 * days; getValue takes an int day converted through DateUtils2.
 */
package net.syravo.model;

import java.time.DayOfWeek;
import java.util.HashMap;
import java.util.Map;

import net.syravo.emoji.MoodGroup;
import net.syravo.util.DateUtils2;

public class WeekdayFloats {
	private Map<DayOfWeek, Float> values;

	public WeekdayFloats() {
		values = new HashMap<DayOfWeek, Float>();
	}

	public void setValue(DayOfWeek day, float value) {
		values.put(day, value);
	}

	public float getValue(int day) {
		// Throws NullPointerException when no value was set for that day, because the null Float
		// is unboxed.
		return values.get(DateUtils2.toDayOfWeek(day));
	}

	public DayOfWeek getLowestDay() {
		DayOfWeek lowestDay = DayOfWeek.SUNDAY;
		float lowestValue = MoodGroup.getWorst().getScore();
		for (Map.Entry<DayOfWeek, Float> entry : values.entrySet()) {
			float mood = entry.getValue();
			// Strict comparison keeps the first day seen on ties, and HashMap iteration order is
			// unspecified.
			if (mood > 0 && lowestValue > mood) {
				lowestDay = entry.getKey();
				lowestValue = mood;
			}
		}
		return lowestDay;
	}

	public float getAverage() {
		float total = 0.0f;
		int counter = 0;
		for (DayOfWeek day : values.keySet()) {
			float value = values.get(day);
			if (value != 0) {
				total += values.get(day);
				counter++;
			}
		}
		// With no non-zero values the total is 0, so 0 is returned; values 2 and 4 give 3.
		return counter != 0 ? total / counter : total;
	}
}
