/*
 * Produces a per-weekday mood value table together with a mood list and weekday labels. compute
 * fills a fixed sample in which each day holds the score of one MoodGroup, while fromEntries takes
 * the table from EntryStats.createWeekdayStats and the mood list from the caller. Both paths build
 * labels from the first element of DateUtils2.weekDaysOrder(). The nested result counts as
 * non-empty only with moods, a table and exactly seven labels.
 */
package net.syravo.g.m0.base;

import android.annotation.SuppressLint;
import android.content.Context;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;

import net.syravo.model.DayEntryGroup;
import net.syravo.model.WeekdayFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.analysis.EntryStats;
import net.syravo.util.DateUtils2;

public abstract class BaseWeeklyReport<TRequest extends ReportRequest> implements ReportDataProvider<TRequest, BaseWeeklyReport.WeeklyResult> {

    @SuppressLint("VisibleForTests")
    @Override
    public WeeklyResult compute(Context context) {
        WeeklyResult result = new WeeklyResult();
        result.moods = new ArrayList<>();
        result.moods.add(PredefinedMood.GREAT.toMood());
        result.moods.add(PredefinedMood.GOOD.toMood());
        result.moods.add(PredefinedMood.MEH.toMood());
        result.moods.add(PredefinedMood.FUGLY.toMood());
        result.moods.add(PredefinedMood.AWFUL.toMood());
        // All seven DayOfWeek values are set, so the sample table has no missing day.
        result.weekdayFloats = new WeekdayFloats();
        result.weekdayFloats.setValue(DayOfWeek.SUNDAY, MoodGroup.FUGLY.getScore());
        result.weekdayFloats.setValue(DayOfWeek.MONDAY, MoodGroup.MEH.getScore());
        result.weekdayFloats.setValue(DayOfWeek.TUESDAY, MoodGroup.GOOD.getScore());
        result.weekdayFloats.setValue(DayOfWeek.WEDNESDAY, MoodGroup.GREAT.getScore());
        result.weekdayFloats.setValue(DayOfWeek.THURSDAY, MoodGroup.FUGLY.getScore());
        result.weekdayFloats.setValue(DayOfWeek.FRIDAY, MoodGroup.MEH.getScore());
        result.weekdayFloats.setValue(DayOfWeek.SATURDAY, MoodGroup.AWFUL.getScore());
        // The first day of weekDaysOrder is where the labels start; fromEntries makes the same
        // call, so sample and real results label columns alike.
        result.weekdayLabels = DateUtils2.weekdayLabels(DateUtils2.weekDaysOrder()[0]);
        return result;
    }

    public WeeklyResult fromEntries(List<DayEntryGroup> dayEntries, List<Mood> moods) {
        WeeklyResult result = new WeeklyResult();
        result.weekdayFloats = EntryStats.createWeekdayStats(dayEntries);
        result.moods = moods;
        result.weekdayLabels = DateUtils2.weekdayLabels(DateUtils2.weekDaysOrder()[0]);
        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class WeeklyResult implements ReportData {
        /**
         * All three fields start null, so a new result is incomplete until moods and weekdayLabels
         * are assigned.
         */
        private WeekdayFloats weekdayFloats;
        private String[] weekdayLabels;
        private List<Mood> moods;

        @Override
        public boolean isIncomplete() {
            // weekdayFloats is not checked here; a missing table only shows through isEmpty.
            return moods == null || weekdayLabels == null;
        }

        public WeekdayFloats getWeekdayFloats() {
            return weekdayFloats;
        }

        public String[] getWeekdayLabels() {
            return weekdayLabels;
        }

        public List<Mood> getMoods() {
            return moods;
        }

        @Override
        public boolean isEmpty() {
            // For example, a six-label array makes the result empty even when moods and the table
            // are present.
            return moods.isEmpty() || weekdayFloats == null || weekdayLabels.length != 7;
        }
    }
}
