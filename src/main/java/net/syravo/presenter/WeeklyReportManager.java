/*
 * Builds weekly statistics for a pair of weeks and schedules the weekly report alarm. loadReports
 * reads the week's day groups and the daily and weekly goals, falls back to fixed sample data when
 * the week has no entries, and fills a WeeklyStatsData for the listener. loadReportPair runs it
 * for two weeks one after the other. scheduleReport sets the alarm with a PendingIntent that
 * createReportIntent can rebuild for cancelling, and the notification setting lives in a
 * preference.
 */
package net.syravo.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.analysis.EntryStats;
import net.syravo.callback.PairCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model2.Pair2;
import net.syravo.receivers.WeeklyReportReceiver;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.q.weekly.WeeklyStatsData;
import net.syravo.util.AlarmUtils;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.GoalHelper;
import net.syravo.views.stats.common.StatsPercentData;

public class WeeklyReportManager implements DataSyncContract {
	Context context;

	public WeeklyReportManager(Context context) {
		this.context = context;
	}

	/**
	 * Builds sample day groups from the five predefined moods and the default tags; it needs at
	 * least eleven default tags, since indices up to 10 are read. Fourteen entries fall two per
	 * day on days 3 to 9 after a fixed start day, and moods.get(0) to get(4) are GREAT, GOOD, MEH,
	 * FUGLY and AWFUL in that order.
	 */
	final List<DayEntryGroup> createDefaultReports(Context context) {
		List<Mood> moods = new ArrayList<>();
		moods.add(PredefinedMood.GREAT.toMood());
		moods.add(PredefinedMood.GOOD.toMood());
		moods.add(PredefinedMood.MEH.toMood());
		moods.add(PredefinedMood.FUGLY.toMood());
		moods.add(PredefinedMood.AWFUL.toMood());

		List<Tag> tags = TagDefaults.getDefaultTags(context);
		List<DayEntry> entries = new ArrayList<>();

		LocalDateTime time = LocalDateTime.of(LocalDate.of(2020, 1, 1), LocalTime.MIDNIGHT);

		entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(2),
				tags.get(3), tags.get(4), tags.get(5)), time.plusDays(3)));
		entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(0), tags.get(2),
				tags.get(4)), time.plusDays(3)));
		entries.add(new DayEntry(moods.get(0), Arrays.asList(tags.get(0), tags.get(3),
				tags.get(4), tags.get(5)), time.plusDays(4)));
		entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(0), tags.get(4),
				tags.get(5)), time.plusDays(4)));
		entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(0), tags.get(2),
				tags.get(3)), time.plusDays(5)));
		entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(1), tags.get(2)),
				time.plusDays(5)));
		entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(2), tags.get(3)),
				time.plusDays(6)));
		entries.add(new DayEntry(moods.get(4), Arrays.asList(tags.get(4), tags.get(5)),
				time.plusDays(6)));
		entries.add(new DayEntry(moods.get(4), Arrays.asList(tags.get(7), tags.get(6)),
				time.plusDays(7)));
		entries.add(new DayEntry(moods.get(4), Arrays.asList(tags.get(9), tags.get(10)),
				time.plusDays(7)));
		entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(2), tags.get(5)),
				time.plusDays(8)));
		entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(3), tags.get(6)),
				time.plusDays(8)));
		entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(7), tags.get(8)),
				time.plusDays(9)));
		entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(4), tags.get(5)),
				time.plusDays(9)));

		return DayEntryUtils.groupByDay(entries);
	}

	private PendingIntent createReportIntent() {
		Intent intent = new Intent(context, WeeklyReportReceiver.class);
		// The same receiver Intent and request code 400 rebuild a matching PendingIntent, which
		// lets onRemindersScheduled cancel the scheduled alarm.
		return PendingIntent.getBroadcast(context, 400, intent, 0);
	}

	/**
	 * Starts from the first day of the current week at 09:00:00.000; when
	 * DateUtils2.isWithinFuture rejects that time for the given millis, the alarm moves one week
	 * later. scheduleNow passes 0 and scheduleNextWeek passes 30 minutes, 1,800,000 ms.
	 */
	private long nextReportTime(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_WEEK, DateUtils2.firstDayOfWeek());
		calendar.set(Calendar.HOUR_OF_DAY, 9);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		if (!DateUtils2.isWithinFuture(calendar.getTimeInMillis(), millis)) {
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
		}

		return calendar.getTimeInMillis();
	}

	public static boolean isListEmpty(List<DayEntryGroup> data) {
		return data == null || data.isEmpty();
	}

	/**
	 * Reads the pro purchase flag, a different preference from the notification setting read by
	 * areWeeklyReportsEnabled.
	 */
	final boolean isWeeklyReportsEnabled() {
		return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
	}

	private void loadReports(ValueListener<WeeklyStatsData> listener, WeekInterval week, boolean validPreview) {
		// Goals are loaded only after the week's entries arrive, limited to repeat types DAILY and
		// WEEKLY.
		Modules.getInstance().getEntryModule().getEntriesInRange(week.getStartMillis(), week.getEndMillis(),
				(List<DayEntryGroup> groups) -> Modules.getInstance().getMainModule()
						.loadGoalsByPeriod(tags -> {
							WeeklyStatsData stats = new WeeklyStatsData(week);

							List<DayEntryGroup> items = groups;

							// A null or empty week swaps in sample data for the charts, while
							// setEmpty still reports that the real week is empty.
							if (isListEmpty(groups)) {
								items = createDefaultReports(context);
							}

							stats.setEmpty(isListEmpty(groups));
							stats.setStatsConfig(EntryStats.createWeekdayStats(items));
							stats.setDayMoodCounts(EntryStats.countMoodsByWeekday(MoodGroup.values(), items));
							stats.setChartItems(EntryStats.getActivityCounts(items));

							Map<Mood, Integer> moodCounts = EntryStats.countMoods(
									Modules.getInstance().getSyncStateModule().getEntries(), items);

							stats.setMoodCounts(moodCounts);
							stats.setMoodCountsByGroup(EntryStats.groupCountsByMoodGroup(moodCounts));

							// With the pro flag, an empty week gets SAMPLE_SMALL_UNHIGHLIGHTED and
							// a non-empty one real range stats; without it, a call with
							// validPreview true gets SAMPLE_SMALL and one with false gets
							// SAMPLE_MEDIUM, whatever the data.
							if (isWeeklyReportsEnabled()) {
								if (isListEmpty(groups)) {
									stats.setTimeUnit(StatsPercentData.SAMPLE_SMALL_UNHIGHLIGHTED);
								} else {
									stats.setTimeUnit(EntryStats.getRangeStats(week, items));
								}
							} else {
								if (validPreview) {
									stats.setTimeUnit(StatsPercentData.SAMPLE_SMALL);
								} else {
									stats.setTimeUnit(StatsPercentData.SAMPLE_MEDIUM);
								}
							}

							// Week summaries use the real groups, possibly null, not the sample
							// items; goals for which GoalHelper returns null are dropped, while
							// setTotal still counts every goal.
							stats.setWeekSummaries(CollectionUtils2.mapNotNull(tags, entry ->
									GoalHelper.getWeekMoodSummary(entry, week, groups)));
							stats.setTotal(tags.size());
							listener.onValue(stats);
						}, RepeatType.DAILY, RepeatType.WEEKLY));
	}

	private void scheduleReport(long millis) {
		PendingIntent intent = createReportIntent();
		// The alarm is tagged WEEKLY_REPORTS and uses the same PendingIntent that
		// onRemindersScheduled cancels.
		AlarmUtils.scheduleAlarm(context, nextReportTime(millis), intent, "WEEKLY_REPORTS");
	}

	@Override
	public void setWeeklyReportsEnabled(boolean isEnabled) {
		AppPreferences.putValue(AppPreferences.weeklyReportNotificationEnabled, isEnabled);
	}

	@Override
	public void onRemindersScheduled() {
		// Cancels the alarm set by scheduleReport, found through the rebuilt matching
		// PendingIntent.
		AlarmUtils.cancelAlarm(context, createReportIntent());
	}

	@Override
	public boolean areWeeklyReportsEnabled() {
		return AppPreferences.getValue(AppPreferences.weeklyReportNotificationEnabled);
	}

	@Override
	public void loadReportPair(PairCallback<WeeklyStatsData, WeeklyStatsData> callback,
							   Pair2<WeekInterval, WeekInterval> pair) {
		// The second week loads only after the first returns; pair.first is loaded with
		// validPreview true and pair.second with false, and the callback gets them in that order.
		loadReports(thisWeek -> loadReports(lastWeek -> callback.onPair(new Pair2<>(thisWeek, lastWeek)),
				pair.second, false), pair.first, true);
	}

	@Override
	public void onRemindersCancelled() {
		// The week interval cache is reset before the alarm is scheduled from now.
		clearReportCache();
		scheduleNow();
	}

	@Override
	public void scheduleNextWeek() {
		scheduleReport(30 * 60 * 1000L);
	}

	@Override
	public void scheduleNow() {
		scheduleReport(0);
	}

	@Override
	public void clearReportCache() {
		WeekInterval.resetCache();
	}
}
