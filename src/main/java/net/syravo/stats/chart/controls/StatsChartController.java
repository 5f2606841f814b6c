/*
 * Builds and shows one month's mood chart from this month's day entries plus, optionally, the
 * previous month's. It draws either a line chart or a swing chart. Each builder sizes per-day
 * lists to a day range and fills them with placeholders. It then writes each entry at index day
 * minus the range start, and hands these lists, the mood icons and a month title to a chart-data
 * builder. The previous month goes into separate secondary lists. setChartViews must be called
 * before updateChart, because both builders take their Context from the views.
 */
package net.syravo.stats.chart.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.callback.ItemFilter;
import net.syravo.charts.LineChartView;
import net.syravo.charts.SwingChartView;
import net.syravo.charts.data.ChartSeriesBuilder;
import net.syravo.charts.data.DetailedChartData;
import net.syravo.model.DayEntryGroup;
import net.syravo.stats2.ChartType;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model2.Pair2;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DateUtils2;
import net.syravo.util.MonthlyChartFactory;
import net.syravo.util.MoodSorter;

public class StatsChartController {

	private LineChartView lineChartView;
	private SwingChartView swingChartView;

	public void setChartViews(LineChartView lineChartView, SwingChartView swingChartView) {
		this.lineChartView = lineChartView;
		this.swingChartView = swingChartView;
	}

	/**
	 * Each entry goes to index day minus dateRange.first, so every entry must fall inside the days
	 * the lists were sized for. With no entries the loop never runs, so a null range is never
	 * read.
	 */
	private void fillChartEntries(ItemFilter filter, Context context, List<DayEntryGroup> entries, Pair2<Integer, Integer> dateRange,
	                              List<Pair2<Integer, Integer>> ranges, List<Integer> totals,
	                              List<List<Float>> floatValues, List<List<Integer>> intValues) {
		for (int i = 0; i < entries.size(); i++) {
			DayEntryGroup dayEntry = entries.get(i);
			MonthlyChartFactory.addDayBarData(context, filter, ranges, totals, floatValues, intValues, dayEntry, dayEntry.getDay() - dateRange.first, 80);
		}
	}

	/**
	 * min starts at the month's last day and max at its first, so any entry narrows them. With no
	 * entries the pair comes back inverted, e.g. (31, 1) for a 31-day month.
	 */
	private Pair2<Integer, Integer> getDayRange(Calendar calendar, List<DayEntryGroup> entries) {
		int min = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int max = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
		for (DayEntryGroup dayEntry : entries) {
			int day = dayEntry.getDay();
			if (min > day) {
				min = day;
			}
			if (max < day) {
				max = day;
			}
		}
		return new Pair2<>(min, max);
	}

	/**
	 * The span covers at least 7 days but never runs past month end. It starts on day 1 when lower
	 * is set, otherwise on the earliest entry. Example in a 30-day month with entries on days 10
	 * and 12: with lower false this gives (10, min(30, max(16, 12))) = (10, 16); with lower true
	 * it gives (1, min(30, max(7, 12))) = (1, 12).
	 */
	private Pair2<Integer, Integer> calculateDateRange(List<DayEntryGroup> entries, boolean lower) {
		Calendar calendar = Calendar.getInstance();
		Pair2<Integer, Integer> range;
		if (!entries.isEmpty()) {
			DayEntryGroup firstDayEntry = entries.get(0);

			// The month and year come from the first entry, so the actual month length used for
			// clamping is that entry's month.
			calendar.set(Calendar.DAY_OF_MONTH, firstDayEntry.getDay());
			calendar.set(Calendar.MONTH, firstDayEntry.getMonth());
			calendar.set(Calendar.YEAR, firstDayEntry.getYear());
			DateUtils2.clearTimeOfDay(calendar);

			range = getDayRange(calendar, entries);
		} else {
			// With no entries, the calendar stays on the current month and the range is days 1 to
			// 7.
			range = new Pair2<>(calendar.getActualMinimum(Calendar.DAY_OF_MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH) + 7 - 1);
		}

		int firstDayOfChart = lower ? calendar.getActualMinimum(Calendar.DAY_OF_MONTH) : range.first;
		int lastDayOfChart = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), Math.max(firstDayOfChart + 7 - 1, range.second));
		return new Pair2<>(firstDayOfChart, lastDayOfChart);
	}

	/**
	 * Runs from the earliest previous-month entry to that month's last day, measured on today's
	 * calendar moved back one month. Example: entries on days 20 and 25 of a 30-day month give
	 * (20, 30), which is 11 slots.
	 */
	private Pair2<Integer, Integer> getPreviousMonthRange(List<DayEntryGroup> prevEntries) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		Pair2<Integer, Integer> range = getDayRange(calendar, prevEntries);
		return new Pair2<>(range.first, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private ChartSeriesBuilder createLineChartData(List<DayEntryGroup> entries, List<DayEntryGroup> prevEntries, List<Mood> customMoods, ItemFilter itemFilter) {
		ChartSeriesBuilder builder = new ChartSeriesBuilder();
		Context context = lineChartView.getContext();

		// Create ranges
		List<Float> ratings = new ArrayList<>();
		List<Float> prevRatings = new ArrayList<>();
		List<Boolean> validDays = new ArrayList<>();
		List<Boolean> activeDays = new ArrayList<>();

		// Fill empty ranges for prev month
		Pair2<Integer, Integer> prevRange = null;
		int prevTotalDays;
		if (!prevEntries.isEmpty()) {
			prevRange = getPreviousMonthRange(prevEntries);
			prevTotalDays = Math.max(0, prevRange.second - prevRange.first + 1);
			for (int i = 0; i < prevTotalDays; i++) {
				// -1 marks a day with no rating; days that have an entry are overwritten below.
				prevRatings.add(-1f);
				validDays.add(false);
			}

			// Fill with entries
			for (int i = 0; i < prevEntries.size(); i++) {
				DayEntryGroup dayEntry = prevEntries.get(i);
				int dayOfMonth = dayEntry.getDay() - prevRange.first;
				prevRatings.set(dayOfMonth, dayEntry.getAverageRating());
				// A day is highlighted only when a filter exists and accepts it; with a null
				// filter every day stays false.
				validDays.set(dayOfMonth, itemFilter != null && itemFilter.accepts(dayEntry));
			}
		} else {
			prevTotalDays = 0;
		}

		// Fill empty ranges for this month
		Pair2<Integer, Integer> currentRange = calculateDateRange(entries, !prevRatings.isEmpty()); // Start chart on first day of month, if last month is present
		int currentTotalDays = Math.max(0, currentRange.second - currentRange.first + 1);
		for (int i = 0; i < currentTotalDays; i++) {
			ratings.add(-1f);
			activeDays.add(false);
		}

		// Fill with entries
		for (int i = 0; i < entries.size(); i++) {
			DayEntryGroup dayEntry = entries.get(i);
			int dayOfMonth = dayEntry.getDay() - currentRange.first;
			ratings.set(dayOfMonth, dayEntry.getAverageRating());
			activeDays.set(dayOfMonth, itemFilter != null && itemFilter.accepts(dayEntry));
		}

		// Measure
		int width = 6;
		int height = MoodGroup.getBest().getOrder();

		// Create sizes
		float[] sizes = new float[MoodGroup.values().length + 0];
		// Each size is the midpoint between two neighboring mood-group orders, with the last band
		// ending at GREAT's own order; for example, orders 2 and 3 would give 2.5.
		sizes[0] = (MoodGroup.AWFUL.getOrder() + MoodGroup.FUGLY.getOrder()) / 2f;
		sizes[1] = (MoodGroup.FUGLY.getOrder() + MoodGroup.MEH.getOrder()) / 2f;
		sizes[2] = (MoodGroup.MEH.getOrder() + MoodGroup.GOOD.getOrder()) / 2f;
		sizes[3] = (MoodGroup.GOOD.getOrder() + MoodGroup.GREAT.getOrder()) / 2f;
		sizes[4] = MoodGroup.GREAT.getOrder() + 0f;

		// Create colors
		int[] colors = new int[MoodGroup.values().length];
		colors[0] = MoodGroup.AWFUL.getColor(context);
		colors[1] = MoodGroup.FUGLY.getColor(context);
		colors[2] = MoodGroup.MEH.getColor(context);
		colors[3] = MoodGroup.GOOD.getColor(context);
		colors[4] = MoodGroup.GREAT.getColor(context);

		// Create icons
		Drawable[] icons = MoodSorter.toDrawables(customMoods, context);

		// Create title
		Calendar calendar = Calendar.getInstance();
		// The title uses the current clock month, not the month of the entries.
		String title = DateUtils2.shortMonthName(calendar.get(Calendar.MONTH));

		// Set to builder
		builder.setXValues(CollectionUtils2.toFloatArray(ratings));
		builder.setYValues(CollectionUtils2.toFloatArray(prevRatings));
		builder.setVisibility(CollectionUtils2.toBooleanArray(activeDays));
		builder.setHighlights(CollectionUtils2.toBooleanArray(validDays));
		// Passes the first shown day, or -1 when the current range holds no days.
		builder.setTopPadding(currentTotalDays > 0 ? currentRange.first : -1);
		builder.setHeight(height);
		builder.setWidth(width);
		builder.setSizes(sizes);
		builder.setColors(colors);
		builder.setIcons(icons);
		builder.setTitle(title);

		// Set only when previous-month data exists; prevTotalDays is always positive in that case.
		if (prevRange != null) {
			builder.setBottomPadding(prevTotalDays > 0 ? prevRange.first : -1);
		}

		return builder;
	}

	/**
	 * Follows the same layout as the line chart, but each day slot holds the interval, total and
	 * value lists that MonthlyChartFactory.addDayBarData writes for that day.
	 */
	private DetailedChartData.Builder createSwingChartData(List<DayEntryGroup> entries, List<DayEntryGroup> prevMonthEntries, List<Mood> customMoods, ItemFilter itemFilter) {
		DetailedChartData.Builder builder = new DetailedChartData.Builder();
		Context context = swingChartView.getContext();

		// Create ranges
		List<Pair2<Integer, Integer>> intervals = new ArrayList<>();
		List<Pair2<Integer, Integer>> prevIntervals = new ArrayList<>();
		List<Integer> totals = new ArrayList<>();
		List<Integer> prevTotals = new ArrayList<>();
		List<List<Float>> floatValues = new ArrayList<>();
		List<List<Float>> prevFloatValues = new ArrayList<>();
		List<List<Integer>> intValues = new ArrayList<>();
		List<List<Integer>> prevIntValues = new ArrayList<>();

		// Fill empty ranges for prev month
		Pair2<Integer, Integer> prevRange = null;
		int prevTotalDays;
		if (!prevMonthEntries.isEmpty()) {
			prevRange = getPreviousMonthRange(prevMonthEntries);
			prevTotalDays = Math.max(0, prevRange.second - prevRange.first + 1);
			for (int i = 0; i < prevTotalDays; i++) {
				prevIntervals.add(null);
				prevTotals.add(null);
				prevFloatValues.add(null);
				prevIntValues.add(null);
			}
		} else {
			prevTotalDays = 0;
		}

		// Fill empty range for this month
		Pair2<Integer, Integer> currentRange = calculateDateRange(entries, !prevIntervals.isEmpty());
		int currentTotalDays = Math.max(0, currentRange.second - currentRange.first + 1);
		for (int i = 0; i < currentTotalDays; i++) {
			// Null placeholders are replaced by addDayBarData for days that have entries. Days
			// without entries stay null.
			intervals.add(null);
			totals.add(null);
			floatValues.add(null);
			intValues.add(null);
		}

		// Fill with entries
		fillChartEntries(itemFilter, context, entries, currentRange, intervals, totals, floatValues, intValues);

		// Fill with prev entries
		fillChartEntries(itemFilter, context, prevMonthEntries, prevRange, prevIntervals, prevTotals, prevFloatValues, prevIntValues);

		// Measure
		int width = 6;

		// Create icons
		Drawable[] icons = MoodSorter.toDrawables(customMoods, context);

		// Create title
		Calendar calendar = Calendar.getInstance();
		String title = DateUtils2.shortMonthName(calendar.get(Calendar.MONTH));

		// Set to builder
		builder.setRanges(intervals);
		builder.setTotals(totals);
		builder.setFloatValues(floatValues);
		builder.setHeaderHeight(currentRange.first);
		builder.setIntValues(intValues);
		builder.setSecondaryRanges(prevIntervals);
		builder.setSecondaryTotals(prevTotals);
		builder.setSecondaryFloatValues(prevFloatValues);
		builder.setSecondaryIntValues(prevIntValues);
		builder.setBarCount(width);
		builder.setIcons(icons);
		builder.setTitle(title);
		// Bars are marked enabled only when a filter is given.
		builder.setEnabled(itemFilter != null);

		if (prevRange != null) {
			builder.setFooterHeight(prevTotalDays > 0 ? prevRange.first : -1);
		}

		return builder;
	}

	/**
	 * Only one chart view is visible at a time. Any type other than LINE, including null, shows
	 * the swing chart.
	 */
	public void updateChart(List<DayEntryGroup> entries, List<DayEntryGroup> prevEntries, List<Mood> customMoods, ItemFilter itemFilter, ChartType chartType) {
		if (ChartType.LINE.equals(chartType)) {
			swingChartView.setVisibility(View.GONE);
			lineChartView.setVisibility(View.VISIBLE);
			lineChartView.setChartData(createLineChartData(entries, prevEntries, customMoods, itemFilter).build());
		} else {
			lineChartView.setVisibility(View.GONE);
			swingChartView.setVisibility(View.VISIBLE);
			swingChartView.setChartData(createSwingChartData(entries, prevEntries, customMoods, itemFilter).build());
		}
	}

}
