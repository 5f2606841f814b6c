/*
 * Builds the flat list of rows that the entry adapter shows for one month, and picks which nearby
 * months still need loading. buildItems first adds header rows in a fixed order: month label,
 * add-entry tag, goals, premium text, premium banner and action. It then adds the day groups
 * newest first, with a missing-days row for each gap in the calendar. findLoadedMonths takes a
 * window of months around the selected one and keeps only those still present in the caller's set.
 * Both methods are static and share no state.
 */
package net.syravo.entries;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.syravo.adapters.EntryListAdapter;
import net.syravo.model.DayEntryGroup;
import net.syravo.g.goals.Goal;
import net.syravo.util.CollectionUtils2;

public class EntryListBuilder {

    /**
     * Two hours. Once the last data change is older than this, the current month shows the
     * add-entry tag again, even if today already has an entry.
     */
    private static final long ENTRY_RECENT_THRESHOLD_MILLIS = TimeUnit.HOURS.toMillis(2);

    /**
     * result must be ordered newest date first, because get(0) is taken as the latest group and
     * endDate then walks backward through the list. The label, tag and goals rows come before any
     * day row.
     */
    public static List<Object> buildItems(YearMonth yearMonth, List<DayEntryGroup> result, List<Goal> dayEntries, boolean lastMonth, boolean currentMonth, boolean showTodayAction, boolean showPremiumTag, boolean showPremiumBanner, long lastEntryAdded, int randomTitleRes) {
                                List<Object> items = new ArrayList<>();

                                // The label gets !currentMonth, so only the current month's label
                                // is built with false.
                                items.add(new EntryListAdapter.MonthLabelItem(yearMonth, !currentMonth));

                                if (currentMonth) {
                                    LocalDate now = LocalDate.now();
                                    // Today's group is found by exact equality with the device's
                                    // local date.
                                    DayEntryGroup todayEntryGroup = CollectionUtils2.findFirst(result, n2 -> now.equals(n2.getDate()));
                                    if (todayEntryGroup == null) {
                                        items.add(new EntryListAdapter.TagItem(randomTitleRes, "add_todays_entry_now_clicked"));
                                    } else {
                                        // For example, a last change 3 hours ago is below now
                                        // minus 2 hours, so the tag is added; a change 1 hour ago
                                        // adds nothing.
                                        if (lastEntryAdded < System.currentTimeMillis() - ENTRY_RECENT_THRESHOLD_MILLIS) {
                                            items.add(new EntryListAdapter.TagItem(randomTitleRes, "add_new_entry_clicked"));
                                        }
                                    }
                                }

                                if (!dayEntries.isEmpty()) {
                                    items.add(new EntryListAdapter.GoalsItem(dayEntries));
                                }

                                if (currentMonth) {
                                    if (showPremiumTag) {
                                        items.add(new EntryListAdapter.PremiumTextItem());
                                    }

                                    if (showPremiumBanner) {
                                        items.add(new EntryListAdapter.PremiumBannerItem());
                                    }
                                }

                                if (showTodayAction) {
                                    items.add(new EntryListAdapter.ActionItem());
                                }

                                LocalDate endDate = LocalDate.now();
                                // endDate is an exclusive upper bound for the first gap: today for
                                // the current month, or the day after the month's last day for any
                                // other month.
                                if (!result.isEmpty()) {
                                    if (currentMonth) {
                                        // If month is current month, day entries might be later in the future
                                        if (result.get(0).getDate().isAfter(endDate)) {
                                            // Set end date as latest entry date
                                            endDate = result.get(0).getDate();
                                        }
                                    } else {
                                        // Set end date as the day after the end of selected month
                                        endDate = yearMonth.atEndOfMonth().plusDays(1);
                                    }

                                    // Iterate and add days
                                    for (int i = 0; i < result.size(); i++) {
                                        // The gap is the number of days strictly between two
                                        // dates. In a 30-day month that is not current, endDate is
                                        // the 1st of the next month. A newest group on the 27th
                                        // gives 4-1=3 missing days (28th to 30th), and a next
                                        // group on the 25th gives 2-1=1 (the 26th). Adjacent or
                                        // equal dates give 0 or -1 and add no row.
                                        DayEntryGroup de = result.get(i);

                                        // Days between end date and de date
                                        int daysDiff = (int) (Math.abs(ChronoUnit.DAYS.between(de.getDate(), endDate)) - 1);

                                        // Add missing days if needed
                                        if (daysDiff > 0) {
                                            items.add(new EntryListAdapter.DaysMissingItem(daysDiff));
                                        }

                                        // Add entry
                                        items.add(de);

                                        // The next gap is measured from this group's date.
                                        endDate = de.getDate();

                                        // The ad placeholder follows the second group, so a month
                                        // with fewer than two groups gets none.
                                        if (i == 1) {
                                            items.add(new EntryListAdapter.AdPlaceholderItem(yearMonth));
                                        }
                                    }

                                    if (lastMonth) {
                                        // The oldest loaded month ends with a toggle row instead
                                        // of a trailing gap. The toggle's flag is true only for a
                                        // current month that holds exactly one group.
                                        items.add(new EntryListAdapter.ToggleItem(yearMonth, currentMonth && result.size() == 1));
                                    } else {
                                        // Add missing days if needed
                                        int daysDiff = (int) (Math.abs(ChronoUnit.DAYS.between(endDate, yearMonth.atDay(1).minusDays(1))) - 1);
                                        // The trailing gap runs from the oldest group back to the
                                        // month's first day. An oldest group on the 3rd is 3 days
                                        // from the last day of the previous month; minus 1 gives 2
                                        // missing days (1st and 2nd).
                                        if (daysDiff > 0) {
                                            items.add(new EntryListAdapter.DaysMissingItem(daysDiff));
                                        }
                                    }
                                } else if (!currentMonth) {
                                    // Empty month that is not the current one
                                    items.add(EntryListAdapter.LOADING_MARKER);
                                } else {
                                    // Add missing days if needed
                                    int daysDiff = (int) (Math.abs(ChronoUnit.DAYS.between(endDate, yearMonth.atDay(1).minusDays(1))) - 1);
                                    // An empty current month counts the days from the 1st up to
                                    // the day before today. If today is the 5th, 5-1=4 missing
                                    // days.
                                    if (daysDiff > 0) {
                                        items.add(new EntryListAdapter.DaysMissingItem(daysDiff));
                                    }
                                }
                                return items;
                            }

    /**
     * The window runs from 4 months before through 4 after, 9 months in all. With force it starts
     * 10 months before, 15 months in all. Only months found in host_months are returned, so the
     * set can be empty.
     */
    public static Set<YearMonth> findLoadedMonths(Set<YearMonth> host_months, YearMonth selectedMonth, boolean force) {
                                // Collect the available months around the selected month
                                Set<YearMonth> toLoadMonths = new HashSet<>();
                                int before = force ? -10 : -4;
                                int after = 4;
                                for (int i = before; i <= after; i++) {
                                    YearMonth month = selectedMonth.plusMonths(i);
                                    if (host_months.contains(month)) {
                                        toLoadMonths.add(month);
                                    }
                                }
                                return toLoadMonths;
                            }
}
