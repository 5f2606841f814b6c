package net.syravo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.time.LocalDate;
import java.time.Month;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.Weekday;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats;
import net.syravo.g.goals.RepeatType;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.q.weekly.WeekMoodSummary;

public class GoalHelper {

	private static final int[] EVERYDAY_DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
	private static final int[] WEEKDAY_DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};
	private static final int[] WEEKEND_DAYS = {Calendar.SATURDAY, Calendar.SUNDAY};

	public static final Comparator<Goal> ORDER_BY_INDEX_AND_CREATED = new Comparator<Goal>() {
		@Override
		public int compare(Goal o1, Goal o2) {
			// Order number first, then goal id as a tie-breaker, so goals with equal order numbers
			// have a stable order.
			int goalNoDiff = Integer.signum(o1.getOrderNumber() - o2.getOrderNumber());
			return goalNoDiff == 0 ? Long.signum(o1.getGoalId() - o2.getGoalId()) : goalNoDiff;
		}
	};

	/**
	 * Returns one past the order number of the last active goal seen before the first finished
	 * goal. It expects active goals ahead of finished ones, skips non-Goal items and returns 0
	 * when none are active.
	 */
	public static int getNextFreeIndex(List<Object> goalItems) {
		int newIndex = 0;
		for (Object o : goalItems) {
			if (o instanceof Goal) {
				Goal goal = (Goal) o;

				// Maybe set new index
				if (goal.isActive()) {
					newIndex = goal.getOrderNumber() + 1;
				} else if (goal.isFinished()) {
					// Done goals, no need to do anything if those are last in the list
					break;
				}
			}
		}

		return newIndex;
	}

	public static void fillStatsView(Context context, Goal goal, View rootView) {
		View currentStreakView = rootView.findViewById(R.id.stat_current_streak);
		View activePeriodView = rootView.findViewById(R.id.stat_active_period);
		View longestStreakView = rootView.findViewById(R.id.stat_longest_streak);
		View completionRateView = rootView.findViewById(R.id.stat_completion_rate);
		View totalCompletionsView = rootView.findViewById(R.id.stat_total_completions);

		GoalStats stats = goal.getStats();

		// STREAK or ACTIVE PERIOD (days it was active)
		if (goal.isFinished()) {
			// Show 'Active period'
			currentStreakView.setVisibility(View.GONE);

			// Both branches set both views' visibility, so the result does not depend on their
			// prior state.
			activePeriodView.setVisibility(View.VISIBLE);
			((TextView) activePeriodView.findViewById(R.id.number)).setText(String.valueOf(stats.getActivePeriodInDays()));
			((TextView) activePeriodView.findViewById(R.id.name)).setText(R.string.goals_active_period);
			activePeriodView.findViewById(R.id.icon).setVisibility(View.GONE);
			activePeriodView.findViewById(R.id.days_label).setVisibility(View.VISIBLE);
		} else {
			// Show 'Current streak'
			currentStreakView.setVisibility(View.VISIBLE);

			activePeriodView.setVisibility(View.GONE);
			((TextView) currentStreakView.findViewById(R.id.number)).setText(String.valueOf(stats.getCurrentStreak()));
			((TextView) currentStreakView.findViewById(R.id.name)).setText(R.string.goals_current_streak);
			Drawable flameOrangeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_flame_orange);
			((ImageView) currentStreakView.findViewById(R.id.icon)).setImageDrawable(flameOrangeDrawable);
			currentStreakView.findViewById(R.id.days_label).setVisibility(View.GONE);
		}

		// Longest streak
		((TextView) longestStreakView.findViewById(R.id.number)).setText(String.valueOf(stats.getLongestStreak()));
		((TextView) longestStreakView.findViewById(R.id.name)).setText(R.string.goals_longest_streak);
		Drawable flameBlueDrawable = ContextCompat.getDrawable(context, R.drawable.ic_flame_blue);
		((ImageView) longestStreakView.findViewById(R.id.icon)).setImageDrawable(flameBlueDrawable);
		longestStreakView.findViewById(R.id.days_label).setVisibility(View.GONE);

		// Completion rate
		TextView completionRateNumberTV = (TextView) completionRateView.findViewById(R.id.number);
		completionRateNumberTV.setText(String.valueOf(stats.getCompletionRatePercent()) + "%");
		completionRateNumberTV.setTextColor(ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
		((TextView) completionRateView.findViewById(R.id.name)).setText(R.string.goals_completion_rate);
		completionRateView.findViewById(R.id.icon).setVisibility(View.GONE);
		completionRateView.findViewById(R.id.days_label).setVisibility(View.GONE);

		// Total completions
		((TextView) totalCompletionsView.findViewById(R.id.number)).setText(String.valueOf(stats.getTotalCompletions()));
		((TextView) totalCompletionsView.findViewById(R.id.name)).setText(R.string.goals_total_completions);
		totalCompletionsView.findViewById(R.id.icon).setVisibility(View.GONE);
		totalCompletionsView.findViewById(R.id.days_label).setVisibility(View.GONE);
	}

	public static String appendCountProgress(String text, Goal goal) {
		if (RepeatType.WEEKLY.equals(goal.getRepeatType()) || RepeatType.MONTHLY.equals(goal.getRepeatType())) {
			// Example: "Run" with 2 of 3 done this period becomes "Run (2/3)". Daily goals are
			// returned unchanged.
			text += " (" + goal.getStats().getNumberOfCurrentPeriodCompletions() + "/" + goal.getRepeatValue() + ")";
		}
		return text;
	}

	/**
	 * Returns 0 for no entries, or when the clamped start is not before the clamped end. That
	 * happens for a goal created today or later, or one that ended before the year.
	 */
	public static int calculateCompletionRate(Goal goal, int year, List<DayEntryGroup> allEntries) {

		if (allEntries.isEmpty()) {
			return 0;
		}

		// Calculate
		float maxCompletions = 0;

		// Define local variables
		LocalDate yearStartDate = LocalDate.of(year, Month.JANUARY, 1);
		LocalDate yearEndDate = LocalDate.of(year, Month.DECEMBER, 31);
		LocalDate nowDate = LocalDate.now();

		// Adjust start/end based on goal lifetime
		LocalDate startDate = goal.getCreatedLocalDate().isAfter(yearStartDate) ? goal.getCreatedLocalDate() : yearStartDate;
		LocalDate endDate = yearEndDate;
		LocalDate maybeEndDate = goal.getEndLocalDate();
		if (maybeEndDate != null && maybeEndDate.isBefore(yearEndDate)) {
			endDate = maybeEndDate;
		}
		if (nowDate.isBefore(endDate)) {
			endDate = nowDate;
		}

		// Stats
		int totalCompletions = 0;
		int daysForCalculation = 0;

		if (startDate.isBefore(endDate)) {
			// The end date is excluded here, while countCompletionsInRange includes it.
			daysForCalculation = (int) ChronoUnit.DAYS.between(startDate, endDate);

			if (RepeatType.MONTHLY.equals(goal.getRepeatType())) {
				// Adjust total completions rate for monthly goals
				maxCompletions = (daysForCalculation / 30.416666f) * goal.getRepeatValue();
				totalCompletions = countCompletionsInRange(goal, allEntries, startDate, endDate);
			} else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
				// Example: 3 per week over 70 days allows 30 completions, and 24 completions give
				// 80%.
				maxCompletions = (daysForCalculation / 7f) * goal.getRepeatValue();
				totalCompletions = countCompletionsInRange(goal, allEntries, startDate, endDate);
			} else if (RepeatType.DAILY.equals(goal.getRepeatType())) {
				// Scheduled days per week times weeks. A Monday-to-Friday mask over 70 days allows
				// 50.
				maxCompletions = (daysForCalculation / 7f) * DateUtils2.bitmaskToDays(
						goal.getRepeatValue()).length;
				totalCompletions = countCompletionsInRange(goal, allEntries, startDate, endDate);
			}
		}

		return maxCompletions > 0 ? Math.round(totalCompletions * 100f / maxCompletions) : 0;
	}

	public static int countCompletionsInRange(
			Goal goal,
			List<DayEntryGroup> allEntries,
			LocalDate startDate,
			LocalDate endDate
	) {
		int totalDays = 0;
		// Counts groups, not distinct days, inclusive of both startDate and endDate.
		for (DayEntryGroup entry : allEntries) {
			LocalDate entryDate = entry.getDate();
			if (entryDate.isBefore(startDate) || entryDate.isAfter(endDate)) {
				continue;
			}

			if (entry.containsTag(goal.getTag())) {
				totalDays++;
			}
		}
		return totalDays;
	}

	/**
	 * Calculates the stats for a Goal based on entries having the Goal tag
	 *
	 * @param goal       Goal
	 * @param allEntries List of entries. It is copied before any entries are removed
	 */
	public static void calculateStats(Goal goal, List<DayEntryGroup> allEntries) {
		if (RepeatType.DAILY.equals(goal.getRepeatType())) {
			calculateDailyStats(goal, allEntries);
		} else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
			calculateWeeklyStats(goal, allEntries);
		} else {
			calculateMonthlyStats(goal, allEntries);
		}
	}

	/**
	 * Updates stats for a daily goal
	 *
	 * @param goal       Goal for which we update the stats
	 * @param allEntries List with DayEntry groups
	 */
	private static void calculateDailyStats(Goal goal, List<DayEntryGroup> allEntries) {
		GoalStats stats = goal.getStats();

		// Init values
		Calendar now = Calendar.getInstance();
		Calendar goalEndTimeMillis = (Calendar) now.clone();
		// -1 means there is no end date; in that case, or for an unfinished goal, stats run up to
		// now.
		if (goal.isFinished() && goal.getEndDate() != -1) {
			goalEndTimeMillis.setTimeInMillis(goal.getEndDate());
		}
		int longestStreak = 0;
		int currentStreak = 0;
		int totalDaysSinceCreation = 0;
		int completedDays = 0;
		int repeatValue = goal.getRepeatValue();

		// A goal created in the future gets reset stats and nothing else.
		if (DateUtils2.isInFuture(goal.getCreatedAt())) {
			stats.reset();
			return;
		}

		// Reset values
		stats.reset();

		// Set initial today status
		if (DateUtils2.hasDay(repeatValue, now.get(Calendar.DAY_OF_WEEK))) {
			// Today is applicable for Goal
			stats.setTodayStatus(GoalStats.DayStatus.NOT_COMPLETED);
		} else {
			// Today is not applicable for Goal
			stats.setTodayStatus(GoalStats.DayStatus.UNDEFINED);
		}

		// Copy entries
		if (!allEntries.isEmpty()) {
			// Only this copy is shrunk; the caller's list is left unchanged. Groups are counted
			// without checking the tag, so the list must hold only groups that carry the goal's
			// tag.
			List<DayEntryGroup> entriesCopy = new ArrayList<>(allEntries);

			// Iterate from the creation day until the end day while cleaning up the entries
			Calendar dayCalendar = (Calendar) goalEndTimeMillis.clone();

			// Increase date by 1 day so we can count the end date (inclusive)
			dayCalendar.add(Calendar.DATE, 1);

			// Define calendar which we will increase until we reach the end day
			Calendar creationDay = Calendar.getInstance();
			creationDay.setTimeInMillis(goal.getCreatedAt());

			while (DateUtils2.isDateBeforeCalendar(creationDay, dayCalendar)) {

				// Count entries of this day
				int completionsCount = 0;

				// Fill with completed entries
				ListIterator<DayEntryGroup> entriesIterator = entriesCopy.listIterator(entriesCopy.size());
				// The walk starts at the list's tail and stops at the first group that fails the
				// check. Consumed groups are removed, so each group counts toward one day only and
				// later days resume where this one stopped.
				while (entriesIterator.hasPrevious()) {
					DayEntryGroup entryGroup = entriesIterator.previous();
					if (DateUtils2.isDateBefore(
							entryGroup.getYear(),
							entryGroup.getMonth(),
							entryGroup.getDay(),
							creationDay)) {
						// Next day
						break;
					} else {
						completionsCount++;
						entriesIterator.remove();
					}
				}

				// Process completed day
				if (DateUtils2.hasDay(repeatValue, creationDay.get(Calendar.DAY_OF_WEEK))) {
					// This is day we need to complete
					if (completionsCount > 0) {
						// The streak adds completions, not days: two groups on one scheduled day
						// add 2.
						currentStreak += completionsCount;
						completedDays += completionsCount;
						totalDaysSinceCreation++;
					} else if (!DateUtils2.isSameDay(creationDay, now)) {
						// Maybe set new longest streak
						if (longestStreak < currentStreak) {
							longestStreak = currentStreak;
						}
						totalDaysSinceCreation++;

						// Reset current streak
						currentStreak = 0;
					}

					// Set today status
					if (DateUtils2.isSameDay(creationDay, now)) {
						// Today
						stats.setTodayStatus(getDayCompletionState(goal.getRepeatValue(), completionsCount, now));
					}
				} else {
					// This is extra day which the user is trying to complete for some reason
					if (currentStreak > 0) {
						// There is a streak. Increase it
						currentStreak += completionsCount;
					}
					// Off-schedule completions count toward the total but not the denominator, so
					// the rate can exceed 100.
					completedDays += completionsCount;
				}

				// Next day
				creationDay.add(Calendar.DATE, 1);
			}

			if (longestStreak < currentStreak) {
				// There is a new longest streak
				longestStreak = currentStreak;
			}

			// Update cache
			stats.setCurrentStreak(currentStreak);
			stats.setLongestStreak(longestStreak);
			stats.setTotalCompletions(completedDays);
			// Example: 9 completions over 10 scheduled days gives 90.
			stats.setCompletionRatePercent(totalDaysSinceCreation > 0 ? Math.round((float) (completedDays * 100) / totalDaysSinceCreation) : 0);
			stats.setActivePeriodInDays(daysSince(goal.getCreatedAt(), goal.getEndDate()));
		}
	}

	private static void calculateMonthlyStats(Goal goal, List<DayEntryGroup> allEntries) {
		GoalStats stats = goal.getStats();

		if (DateUtils2.isInFuture(goal.getCreatedAt())) {
			stats.reset();
			return;
		}

		// Init values
		Calendar today = Calendar.getInstance();
		Calendar goalEndTime = (Calendar) today.clone();
		if (goal.isFinished() && goal.getEndDate() != -1) {
			goalEndTime.setTimeInMillis(goal.getEndDate());
		}
		int currentStreak = 0;
		int totalTimesSinceCreation = 0;
		int completedTimes = 0;

		// Reset values
		stats.reset();

		// Set initial current period status
		stats.setTodayStatus(GoalStats.DayStatus.NOT_COMPLETED);

		if (!allEntries.isEmpty()) {
			List<DayEntryGroup> entriesCopy = new ArrayList<>(allEntries);

			// Iterate from the creation time until the goal end time (in months!) while cleaning up the entries

			// Last moment of the goal end month
			Calendar currentTime = (Calendar) goalEndTime.clone();
			// Last millisecond of the end month, for example 31 March 23:59:59.999. Comparing
			// against it marks the period that is still running.
			currentTime.add(Calendar.MONTH, 1);
			currentTime.set(Calendar.DAY_OF_MONTH, 1);
			DateUtils2.clearTimeOfDay(currentTime);
			currentTime.add(Calendar.MILLISECOND, -1);

			// Define calendar which we will increase until we reach current time
			Calendar creationTime = Calendar.getInstance();
			creationTime.setTimeInMillis(goal.getCreatedAt());
			creationTime.add(Calendar.MONTH, 1);
			creationTime.set(Calendar.DAY_OF_MONTH, 1);
			DateUtils2.clearTimeOfDay(creationTime);
			creationTime.add(Calendar.MILLISECOND, -1);

			// Define calendar which we will use as an exit
			Calendar endTime = (Calendar) goalEndTime.clone();
			// Last millisecond of the month after the end month, so the end month is still
			// processed before the loop exits.
			endTime.add(Calendar.MONTH, 2);
			endTime.set(Calendar.DAY_OF_MONTH, 1);
			DateUtils2.clearTimeOfDay(endTime);
			endTime.add(Calendar.MILLISECOND, -1);

			int longestStreak = 0;
			int goalRepeatValue = goal.getRepeatValue();
			while (DateUtils2.isDateBeforeCalendar(creationTime, endTime)) {
				int completionsCount = 0;

				// Fill entries in order
				List<DayEntryGroup> monthEntries = new ArrayList<>();
				ListIterator<DayEntryGroup> entriesIterator = entriesCopy.listIterator(entriesCopy.size());
				while (entriesIterator.hasPrevious()) {
					DayEntryGroup entryGroup = entriesIterator.previous();
					int year = entryGroup.getYear();
					int month = entryGroup.getMonth();
					int dayOfMonth = entryGroup.getDay();

					if (DateUtils2.isDateBefore(year, month, dayOfMonth, goalEndTime)) {
						break;
					} else if (DateUtils2.isDateBefore(year, month, dayOfMonth, creationTime)) {
						break;
					} else {
						// Use it and remove it from the list
						monthEntries.add(entryGroup);
						entriesIterator.remove();
						completionsCount++;
					}
				}

				// Process completed month
				currentStreak += completionsCount;

				// Maybe set new longest streak
				if (longestStreak < currentStreak) {
					longestStreak = currentStreak;
				}

				// The streak has already fed longestStreak above. It is only cut after a finished
				// period that misses the target.
				if (completionsCount < goalRepeatValue && !DateUtils2.isSameDay(currentTime, creationTime)) {
					// Don't reset the streak in the current period
					// In other cases reset the streak as the streak needs to be uninterrupted
					currentStreak = 0;
				}

				if (DateUtils2.isSameDay(creationTime, currentTime)) {
					stats.setNumberOfCurrentPeriodCompletions(completionsCount);

					// Set current period status
					stats.setTodayStatus(getPeriodCompletionState(
							goal.getRepeatValue(),
							monthEntries,
							today
					));
				}

				// The denominator grows by the target every period, while completions are
				// uncapped, so the rate can exceed 100.
				totalTimesSinceCreation += goalRepeatValue;
				completedTimes += completionsCount;

				// Move to next month
				creationTime.add(Calendar.MONTH, 1);
				// Re-pins the day to the month's last day. Without it, 31 Jan plus one month gives
				// 28 Feb, and every later month would stay on the 28th.
				creationTime.set(Calendar.DATE, creationTime.getActualMaximum(Calendar.DATE));
			}

			if (longestStreak < currentStreak) {
				// There is a new longest streak
				longestStreak = currentStreak;
			}

			// Update cache
			stats.setCurrentStreak(currentStreak);
			stats.setLongestStreak(longestStreak);
			stats.setTotalCompletions(completedTimes);
			stats.setCompletionRatePercent(totalTimesSinceCreation > 0 ? Math.round((float) (completedTimes * 100) / totalTimesSinceCreation) : 0);
			stats.setActivePeriodInDays(daysSince(goal.getCreatedAt(), goal.getEndDate()));
		}
	}

	private static void calculateWeeklyStats(Goal goal, List<DayEntryGroup> allEntries) {
		GoalStats stats = goal.getStats();

		if (DateUtils2.isInFuture(goal.getCreatedAt())) {
			stats.reset();
			return;
		}

		// Reset values
		stats.reset();

		// Set initial current period status
		stats.setTodayStatus(GoalStats.DayStatus.NOT_COMPLETED);

		if (!allEntries.isEmpty()) {
			// Init values
			Calendar now = Calendar.getInstance();
			Calendar goalEndTime = (Calendar) now.clone();
			if (goal.isFinished() && goal.getEndDate() != -1) {
				goalEndTime.setTimeInMillis(goal.getEndDate());
			}
			int currentStreak = 0;
			int totalTimesSinceCreation = 0;
			int completedTimes = 0;

			// Copy entries
			List<DayEntryGroup> entriesCopy = new ArrayList<>(allEntries);

			// Iterate from the creation time until the goal end time (in weeks) while cleaning up the entries
			int firstDayOfWeek = DateUtils2.firstDayOfWeek();

			// Last moment of the goal end week
			Calendar currentTime = (Calendar) goalEndTime.clone();
			// The first day of the week must be set before DAY_OF_WEEK so the week start follows
			// the user's setting.
			currentTime.setFirstDayOfWeek(firstDayOfWeek);
			currentTime.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
			DateUtils2.clearTimeOfDay(currentTime);
			// Start of the end week plus 7 days minus 1 ms is the week's last millisecond. With
			// Monday first and an end on Wednesday the 10th, this gives Sunday the 14th at
			// 23:59:59.999.
			currentTime.add(Calendar.DATE, 7);
			currentTime.add(Calendar.MILLISECOND, -1);

			// Define calendar which we will increase until we reach current time
			Calendar creationTime = Calendar.getInstance();
			creationTime.setTimeInMillis(goal.getCreatedAt());
			creationTime.setFirstDayOfWeek(firstDayOfWeek);
			creationTime.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
			DateUtils2.clearTimeOfDay(creationTime);
			creationTime.add(Calendar.DATE, 7);
			creationTime.add(Calendar.MILLISECOND, -1);

			// Define calendar which we will use as an exit
			Calendar endTime = (Calendar) goalEndTime.clone();
			endTime.setFirstDayOfWeek(firstDayOfWeek);
			endTime.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
			DateUtils2.clearTimeOfDay(endTime);
			// 14 days gives the end of the following week, so the end week is processed before the
			// loop exits.
			endTime.add(Calendar.DATE, 14);
			endTime.add(Calendar.MILLISECOND, -1);

			int longestStreak = 0;
			int goalRepeatValue = goal.getRepeatValue();
			while (DateUtils2.isDateBeforeCalendar(creationTime, endTime)) {
				int completionsCount = 0;

				// Fill entries in order
				List<DayEntryGroup> weekEntries = new ArrayList<>();
				ListIterator<DayEntryGroup> entriesIterator = entriesCopy.listIterator(entriesCopy.size());
				while (entriesIterator.hasPrevious()) {
					DayEntryGroup entryGroup = entriesIterator.previous();
					int year = entryGroup.getYear();
					int month = entryGroup.getMonth();
					int dayOfMonth = entryGroup.getDay();

					if (DateUtils2.isDateBefore(year, month, dayOfMonth, goalEndTime)) {
						break;
					} else if (DateUtils2.isDateBefore(year, month, dayOfMonth, creationTime)) {
						break;
					} else {
						// Use it and remove it from the list
						weekEntries.add(entryGroup);
						entriesIterator.remove();
						completionsCount++;
					}
				}

				// Process completed week
				currentStreak += completionsCount;

				// Maybe set new longest streak
				if (longestStreak < currentStreak) {
					longestStreak = currentStreak;
				}

				if (completionsCount < goalRepeatValue && !DateUtils2.isSameDay(currentTime, creationTime)) {
					// Don't reset the streak in the current period
					// In other cases reset the streak as the streak needs to be uninterrupted
					currentStreak = 0;
				}

				if (DateUtils2.isSameDay(creationTime, currentTime)) {
					stats.setNumberOfCurrentPeriodCompletions(completionsCount);

					// Set current period status
					stats.setTodayStatus(getPeriodCompletionState(
							goal.getRepeatValue(),
							weekEntries,
							now
					));
				}

				totalTimesSinceCreation += goalRepeatValue;
				completedTimes += completionsCount;

				// Move to next week
				creationTime.add(Calendar.DATE, 7);
			}

			if (longestStreak < currentStreak) {
				// There is a new longest streak
				longestStreak = currentStreak;
			}

			// Update cache
			stats.setCurrentStreak(currentStreak);
			stats.setLongestStreak(longestStreak);
			stats.setTotalCompletions(completedTimes);
			stats.setCompletionRatePercent(totalTimesSinceCreation > 0 ? Math.round((float) (completedTimes * 100) / totalTimesSinceCreation) : 0);
			stats.setActivePeriodInDays(daysSince(goal.getCreatedAt(), goal.getEndDate()));
		}
	}

	private static GoalStats.DayStatus getDayCompletionState(int goalRepeatValue, int completions, Calendar day) {
		// Weekdays outside the bitmask are UNDEFINED whatever the count.
		if (DateUtils2.hasDay(goalRepeatValue, day.get(Calendar.DAY_OF_WEEK))) {
			// Today is applicable for Goal
			return completions == 0 ? GoalStats.DayStatus.NOT_COMPLETED : GoalStats.DayStatus.COMPLETED;
		} else {
			// Today is not applicable for Goal
			return GoalStats.DayStatus.UNDEFINED;
		}
	}

	public static GoalStats.DayStatus getCompletionState(Goal goal, List<DayEntryGroup> entries, Calendar day) {
		if (RepeatType.DAILY.equals(goal.getRepeatType())) {
			return getDayCompletionState(goal.getRepeatValue(), entries.size(), day);
		}

		return getPeriodCompletionState(goal.getRepeatValue(), entries, day);
	}

	private static GoalStats.DayStatus getPeriodCompletionState(int goalRepeatValue, List<DayEntryGroup> entries, Calendar day) {
		// The period already meets its target, so a day without an entry is neither completed nor
		// missed.
		GoalStats.DayStatus state = entries.size() < goalRepeatValue //Too few entries
				? GoalStats.DayStatus.NOT_COMPLETED //NOT COMPLETED
				: GoalStats.DayStatus.UNDEFINED; //UNDEFINED

		for (DayEntryGroup entryGroup : entries) {
			if (DateUtils2.isSameDayFields(
					day,
					entryGroup.getYear(),
					entryGroup.getMonth(),
					entryGroup.getDay())) {
				state = GoalStats.DayStatus.COMPLETED;
				break;
			}
		}
		return state;
	}

	public static WeekMoodSummary getWeekMoodSummary(
			Goal goal,
			WeekInterval weekInterval,
			List<DayEntryGroup> allEntries
	) {
		WeekMoodSummary result = WeekMoodSummary.EMPTY;

		GoalStats.DayStatus[] dayStatuses = new GoalStats.DayStatus[]{GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED, GoalStats.DayStatus.UNDEFINED};
		GoalStats.DayStatus reportStatus = null;
		// A goal created at or after the week's end gets WeekMoodSummary.EMPTY.
		if (goal.getCreatedAt() < weekInterval.getEndMillis()) {
			// Init values
			Calendar iteratorTime = Calendar.getInstance();
			iteratorTime.setTimeInMillis(weekInterval.getEndMillis());
			DateUtils2.clearTimeOfDay(iteratorTime);

			// Init values
			Calendar endTime = Calendar.getInstance();
			endTime.setTimeInMillis(weekInterval.getStartMillis());
			DateUtils2.clearTimeOfDay(endTime);

			// Goal creation date
			Calendar goalCreationTime = Calendar.getInstance();
			goalCreationTime.setTimeInMillis(goal.getCreatedAt());

			// Today
			Calendar today = Calendar.getInstance();

			// Iterate
			int weeklyCompletionsCount = 0;
			// allEntries must be ordered newest first, with one group per day and none after the
			// week's last day. i only advances when the group matches the day being visited.
			int i = 0; // Entry index
			// Days are visited from the week's last day backwards, so slot 6 is filled first.
			int statusIndex = 6; // Day index in week
			while (!DateUtils2.isDateBeforeCalendar(iteratorTime, endTime)) {
				// Guards dayStatuses against a week interval longer than 7 days.
				if (statusIndex < 0) {
					// This should never happen...
					AppLogger.logRuntimeError(new RuntimeException(
							"Weekly report day completion index is negative. Should not happen!"));
					break;
				}

				// Check date
				boolean iteratorBeforeNow = DateUtils2.isDateBeforeCalendar(
						iteratorTime,
						today);
				boolean iteratorSameOrBeforeNow = !DateUtils2.isDateAfterCalendar(
						iteratorTime,
						today);

				// Init status
				GoalStats.DayStatus status;
				if (DateUtils2.isDateBeforeCalendar(iteratorTime, goalCreationTime)) {
					// Goal didn't exist at that time
					status = GoalStats.DayStatus.UNDEFINED;
				} else {
					// By default for this day the status is not completed
					boolean dayCompletionStatus = false;

					// Get next entry
					DayEntryGroup entryGroup = i < allEntries.size() ? allEntries.get(i) : null;

					// Get status from it
					if (entryGroup != null && DateUtils2.isSameDayAsMillis(
							iteratorTime,
							entryGroup.getFirstTimestamp())) {
						// Here the tag is checked, so allEntries may include groups without the
						// goal's tag.
						dayCompletionStatus = entryGroup.containsTag(goal.getTag());
						i++;
					}

					// Get day status for goal status
					GoalStats.DayStatus dayStatus;
					if (dayCompletionStatus) {
						dayStatus = GoalStats.DayStatus.COMPLETED;
					} else {
						dayStatus = iteratorSameOrBeforeNow
								? GoalStats.DayStatus.NOT_COMPLETED // Don't set it in the future
								: GoalStats.DayStatus.UNDEFINED;
					}

					// Update report status
					if (RepeatType.DAILY.equals(goal.getRepeatType())) {
						if (DateUtils2.hasDay(goal.getRepeatValue(), iteratorTime.get(Calendar.DAY_OF_WEEK))) {
							// This is a day in which the goal is tracked
							if (GoalStats.DayStatus.COMPLETED.equals(dayStatus)) {
								// Days are visited newest first. COMPLETED stays only while no
								// scheduled day has been missed; a missed day overwrites it, and
								// the oldest missed day decides. That is NOT_COMPLETED if it is in
								// the past, or UNDEFINED if it is today.
								if (reportStatus == null) {
									// Use this as report status if we do not have it yet
									reportStatus = GoalStats.DayStatus.COMPLETED;
								}
							} else if (GoalStats.DayStatus.NOT_COMPLETED.equals(dayStatus)) {
								if (!iteratorBeforeNow) {
									// Today isn't over yet
									reportStatus = GoalStats.DayStatus.UNDEFINED;
								} else {
									reportStatus = GoalStats.DayStatus.NOT_COMPLETED;
								}
							}
						}
					} else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
						if (GoalStats.DayStatus.COMPLETED.equals(dayStatus)) {
							weeklyCompletionsCount++;
						}
					}

					// Use day status for goal status
					status = dayStatus;
				}

				// Set day status
				dayStatuses[statusIndex] = status;
				statusIndex--;

				// Move to previous day
				iteratorTime.add(Calendar.DATE, -1);
			}

			// Weekly goals are judged on the whole week's count rather than per day.
			if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
				if (weeklyCompletionsCount >= goal.getRepeatValue()) {
					reportStatus = GoalStats.DayStatus.COMPLETED;
				} else {
					reportStatus = GoalStats.DayStatus.NOT_COMPLETED;
				}
			}

			// Don't mark current week status
			if (reportStatus == null || (WeekInterval.getThisWeek().equals(weekInterval) && GoalStats.DayStatus.NOT_COMPLETED.equals(reportStatus))) {
				reportStatus = GoalStats.DayStatus.UNDEFINED;
			}

			// Create result
			result = new WeekMoodSummary(
					goal,
					reportStatus,
					dayStatuses
			);
		}

		return result;
	}

	/**
	 * Counts both ends, so a start and end on consecutive days give 2. Returns 0 when endDate is
	 * not after createdAt, which includes the -1 of a goal without an end.
	 */
	private static int daysSince(long createdAt, long endDate) {
		if (createdAt < endDate) {
			return (int) (DateUtils2.daysBetween(createdAt, endDate) + 1);
		} else {
			return 0;
		}
	}

	public static String getReminderText(Context context, Goal goal) {
		String hour = DateUtils2.formatTime(context, DateUtils2.dateAtTime(goal.getReminderHour(), goal.getReminderMinute()));
		return hour;
	}

	public static String getStreakText(Context context, Goal goal) {
		return context.getString(R.string.goals_streak) + ": " + goal.getStats().getCurrentStreak();
	}

	public static String getRepeatTypeKey(RepeatType repeatType, int repeatValue) {
		if (RepeatType.DAILY.equals(repeatType)) {
			// Daily
			if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.EVERYDAY_DAYS)) {
				return repeatType.name() + "_everyday";
			} else if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.WEEKDAY_DAYS)) {
				return repeatType.name() + "_weekdays";
			} else if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.WEEKEND_DAYS)) {
				return repeatType.name() + "_weekend";
			} else {
				return repeatType.name() + "_other_combination";
			}
		} else if (RepeatType.WEEKLY.equals(repeatType)) {
			// Weekly
			return repeatType.name() + "_" + repeatValue + "_per_week";
		} else {
			// Monthly
			return repeatType.name() + "_" + repeatValue + "_per_month";
		}
	}

	public static String getRepeatText(Context context, RepeatType repeatType, int repeatValue) {
		// Repeat text
		String result;
		if (RepeatType.DAILY.equals(repeatType)) {
			// Daily
			final int[] daysInSelectedDay = DateUtils2.weekDaysOrder();
			if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.EVERYDAY_DAYS)) {
				result = context.getString(R.string.goals_everyday);
			} else if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.WEEKDAY_DAYS)) {
				result = context.getString(R.string.goal_weekdays);
			} else if (DateUtils2.matchesBitmask(repeatValue, GoalHelper.WEEKEND_DAYS)) {
				result = context.getString(R.string.goals_weekend);
			} else {
				// Uncommon combination. Let's show all days
				String[] daysTxt;
				int bitCount = Integer.bitCount(repeatValue);
				if (bitCount == 1) {
					// Single day, show full name
					daysTxt = DateUtils2.weekdayNames();
				} else {
					// Multiple. Show short name
					daysTxt = DateUtils2.shortWeekdayNames();
				}

				// Fill required days to check
				StringBuilder allDays = new StringBuilder();
				// daysTxt is indexed by position in weekDaysOrder, so the name arrays must use the
				// same order.
				for (int i = 0; i < daysInSelectedDay.length; ++i) {
					if (DateUtils2.hasDay(repeatValue, daysInSelectedDay[i])) {
						allDays.append(daysTxt[i]).append(", ");
					}
				}

				if (allDays.length() > 0) {
					// Drops the trailing ", ". An empty mask yields an empty string.
					allDays.setLength(allDays.length() - 2);
				}

				result = allDays.toString();
			}
		} else if (RepeatType.WEEKLY.equals(repeatType)) {
			// Weekly
			result = getDaysPerWeekText(context, repeatValue);
		} else {
			// Monthly
			result = context.getString(R.string.x_times_a_month, repeatValue);
		}

		return result;
	}

	public static String getDaysPerWeekText(Context context, int daysPerWeek) {
		// Any value other than 1 to 5, including 0 and negatives, falls back to the 6-days text.
		return context.getString(daysPerWeek == 1
				? R.string.goals_day_per_week_1
				: daysPerWeek == 2
				? R.string.goals_day_per_week_2
				: daysPerWeek == 3
				? R.string.goals_day_per_week_3
				: daysPerWeek == 4
				? R.string.goals_day_per_week_4
				: daysPerWeek == 5
				? R.string.goals_day_per_week_5
				: R.string.goals_day_per_week_6);
	}

	/**
	 * Keeps the first goal with each id and renumbers later duplicates above the highest id. For
	 * ids 5, 7, 5, the third goal becomes 8.
	 */
	public static void ensureUniqueTimestamps(List<Goal> goals) {
		// Ensure unique goal ids
		List<Goal> duplicates = new ArrayList<>();
		Set<Long> uniqueIds = new HashSet<>();
		long newId = -1;
		for (Goal goal : goals) {
			long goalId = goal.getGoalId();
			if (newId < goalId) {
				// Update new id for duplicate
				newId = goalId;
			}

			if (uniqueIds.contains(goalId)) {
				// Add to duplicates
				duplicates.add(goal);
			} else {
				uniqueIds.add(goalId);
			}
		}

		// Update duplicated ids with unique value
		for (Goal duplicate : duplicates) {
			duplicate.setGoalId(++newId);
		}
	}

	public static List<Goal> filterByRepeatType(List<Goal> goals, RepeatType type) {
		List<Goal> result = new ArrayList<>();

		for (Goal goal : goals) {
			if (type.equals(goal.getRepeatType())) {
				result.add(goal);
			}
		}

		return result;
	}

	/**
	 * Filter goals by the specified <i>category</i>.
	 *
	 * @param goals    Goals we want to filter
	 * @param category - what category we want to filter
	 * @return Goals in the specified category
	 */
	public static List<Goal> filterByCategory(List<Goal> goals, int category) {
		List<Goal> result = new ArrayList<>();

		for (Goal goal : goals) {
			// The category is matched against the goal's state value.
			if (category == goal.getState()) {
				result.add(goal);
			}
		}

		return result;
	}

	public static Drawable getCompletedBadge(Context context) {
		// The cast requires this resource to be a layer list. The method returns null if the
		// drawable cannot be loaded.
		LayerDrawable newLayerD = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.circle_violet_with_tick);
		if (newLayerD != null) {
			Drawable backgroundD = newLayerD.findDrawableByLayerId(R.id.background);
			ColorHelper.tintDrawableForTheme(context, backgroundD);
			return newLayerD;
		} else {
			return null;
		}
	}

	public static List<Pair2<String, Integer>> getDaysPerWeekOptions(Context context) {
		List<Pair2<String, Integer>> result = new ArrayList<>();
		// 1 to 6 matches the texts available in getDaysPerWeekText.
		for (int i = 1; i <= 6; i++) {
			result.add(new Pair2<>(
					getDaysPerWeekText(context, i),
					i
			));
		}
		return result;
	}

	public static List<Pair2<String, Integer>> getFrequencyOptions(Context context) {
		List<Pair2<String, Integer>> result = new ArrayList<>();
		int[] weekDayOrdered = DateUtils2.weekDaysOrder();
		for (int weekdayId : weekDayOrdered) {
			result.add(new Pair2<>(
					context.getString(Weekday.fromCalendarDay(weekdayId).getNameResId()),
					weekdayId
			));
		}
		return result;
	}

	public static Drawable createCircleOutlineDrawable(Context context) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(Color.TRANSPARENT);
		drawable.setStroke(ViewUtils.dpToPx(2, context), ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
		return drawable;
	}

	public static Goal createDoneGoal(Context context) {
		Goal newGoal = GoalHelper.createDefaultGoal();
		newGoal.setNote(context.getString(R.string.goals_get_goal_done));
		return newGoal;
	}

	public static Goal createDefaultGoal() {
		Goal newGoal = new Goal();
		newGoal.setReminderEnabled(true);
		newGoal.setReminderHour(9);
		newGoal.setReminderMinute(0);
		newGoal.setRepeatType(RepeatType.DAILY);
		// All seven days, matching the "everyday" pattern.
		newGoal.setRepeatValue(DateUtils2.daysToBitmask(new int[]{
				Calendar.MONDAY,
				Calendar.TUESDAY,
				Calendar.WEDNESDAY,
				Calendar.THURSDAY,
				Calendar.FRIDAY,
				Calendar.SATURDAY,
				Calendar.SUNDAY
		}));

		Calendar startCal = Calendar.getInstance();
		// Created at the start of today, so today is not in the future and the stats loops include
		// the creation day.
		DateUtils2.clearTimeOfDay(startCal);
		newGoal.setCreatedAt(startCal.getTimeInMillis());
		return newGoal;
	}
}
