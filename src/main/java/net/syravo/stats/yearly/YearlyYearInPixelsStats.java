/*
 * Supplies the year-in-pixels report: every entry group of a year plus per-tag activity counts,
 * tag-group counts, mood counts per day and counts per mood group. fetch runs three loads in
 * sequence, first the presenter's moods, then tags with their groups, then the year's entries, and
 * the innermost callback uses values captured from the outer ones to fill YearlyYearInPixelsData.
 * compute instead generates one random-mood entry per day of the current year as sample data. The
 * data object checks only entries and moodCounts for completeness.
 */
package net.syravo.stats.yearly;

import android.content.Context;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.Year;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public class YearlyYearInPixelsStats implements ReportDataProvider<YearlyYearInPixelsStats.YearlyYearInPixelsConfig, YearlyYearInPixelsStats.YearlyYearInPixelsData> {

    @Override
    public void fetch(YearlyYearInPixelsConfig config, ResultCallback<YearlyYearInPixelsData, String> callback) {
        EntryListPresenter presenter = Modules.getModule(EntryListPresenter.class);
        presenter.whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                // Tags and groups must be loaded before the entries, since the innermost callback
                // counts the entries against them.
                getRepository().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
                    @Override
                    public void onPairLists(List<Tag> tags, List<TagGroup> groups) {
                        getRepository().loadEntriesForYear(config.year, new ListCallback<DayEntryGroup>() {
                            @Override
                            public void onList(List<DayEntryGroup> entries) {
                                YearlyYearInPixelsData data = new YearlyYearInPixelsData();
                                data.entries = entries;
                                data.year = config.year;
                                data.activityCounts = EntryStats.getActivityCountsFor(entries, tags);
                                data.moodStats = EntryStats.getTagGroupCountsFor(entries, groups);
                                // Mood days combine the entries with the presenter's current
                                // moods, read at this point rather than taken from the moods
                                // argument.
                                data.moodDays = EntryStats.getMoodCounts(entries, presenter.getEntries());
                                data.moodCounts = EntryStats.countEntryMoodGroups(entries);
                                callback.onSuccess(data);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public YearlyYearInPixelsData compute(Context context) {
        YearlyYearInPixelsData data = new YearlyYearInPixelsData();

        // Sample data uses the current calendar year rather than a configured one.
        int year = Year.now().getValue();
        List<Tag> syravoTags = TagDefaults.getDefaultTags(context);
        List<Mood> moods = new ArrayList<>();
        moods.add(PredefinedMood.GREAT.toMood());
        moods.add(PredefinedMood.GOOD.toMood());
        moods.add(PredefinedMood.MEH.toMood());
        moods.add(PredefinedMood.FUGLY.toMood());
        moods.add(PredefinedMood.AWFUL.toMood());

        // one entry with a random mood for every day of the current year
        data.entries = new ArrayList<>();
        LocalDate firstDate = LocalDate.of(year, Month.JANUARY, 1);
        LocalDate lastDate = LocalDate.of(year, Month.DECEMBER, 31);
        Random random = new Random();
        // The inclusive bound via !isAfter gives 365 iterations, or 366 in a leap year.
        for (LocalDate date = firstDate; !date.isAfter(lastDate); date = date.plusDays(1)) {
            // nextInt(100) yields 0 to 99 and modulo 5 picks a mood; 100 is divisible by 5, so
            // each mood gets twenty values, e.g. 73 % 5 = 3 selects FUGLY. Entries have no tags
            // and are stamped at midnight.
            DayEntry entry = new DayEntry(moods.get(random.nextInt(100) % moods.size()), Collections.emptyList(), LocalDateTime.of(date, LocalTime.MIDNIGHT));
            // Each day forms its own group holding just that one entry.
            data.entries.add(new DayEntryGroup(Collections.singletonList(entry)));
        }

        data.year = year;
        data.activityCounts = new ArrayList<>();
        // One sample activity total for the first default tag; moodStats and moodDays keep their
        // empty defaults.
        data.activityCounts.add(new TagItem(syravoTags.get(0), 200));
        // Mood counts come from the generated entries, so they match the random pixels.
        data.moodCounts = EntryStats.countEntryMoodGroups(data.entries);

        return data;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public final static class YearlyYearInPixelsConfig extends ReportRequest {
        private int year;

        public YearlyYearInPixelsConfig(int year) {
            super(ReportType.STATS_YEARLY_YEAR_IN_PIXELS, year);
            this.year = year;
        }
    }

    public final static class YearlyYearInPixelsData implements ReportData {
        private List<DayEntryGroup> entries;
        /**
         * Empty-list defaults mean these getters return non-null lists even when compute leaves
         * them unset.
         */
        private List<TagItem> activityCounts = Collections.EMPTY_LIST;
        private List<CategoryWrapper> moodStats = Collections.EMPTY_LIST;
        private List<ActivityWrapper> moodDays = Collections.EMPTY_LIST;
        private int year;
        private Map<MoodGroup, Integer> moodCounts;

        @Override
        public boolean isIncomplete() {
            // Only entries and moodCounts are checked; the lists have non-null defaults.
            return entries == null || moodCounts == null;
        }

        @Override
        public boolean isEmpty() {
            // Dereferences both fields, so it relies on isIncomplete being false first; empty when
            // the year has no entry groups or no mood counts.
            return entries.isEmpty() || moodCounts.isEmpty();
        }

        public List<DayEntryGroup> getEntries() {
            return entries;
        }

        public List<CategoryWrapper> getMoodStats() {
            return moodStats;
        }

        public List<ActivityWrapper> getMoodDays() {
            return moodDays;
        }

        public int getYear() {
            return year;
        }

        public List<TagItem> getActivityCounts() {
            return activityCounts;
        }

        public Map<MoodGroup, Integer> getMoodCounts() {
            return moodCounts;
        }
    }
}
