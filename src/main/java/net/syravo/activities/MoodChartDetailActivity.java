/*
 * Shows a mood chart for a period picked from tabs, with an activity filter, a chart-type switch,
 * mood-group counts and an export flow. onResume restores the saved period once the pager's queued
 * work runs, then calls updateChart. updateChart gives the chart presenter either a filter built
 * from the saved period and the current selections, or the shared StatsFilter instance for
 * non-premium users. The presenter reports the range it shows through onRangeChanged, which
 * reloads entries and refreshes the counts and the tag selector. Export runs as a chain of
 * asynchronous steps: the dialog, then the first-entry lookup, then the days report, then the
 * export panel.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.adapters.ColorPagerAdapter;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.util.ColorHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.ViewUtils;
import net.syravo.util.AppLogger;
import net.syravo.callback.ItemFilter;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueListener;
import net.syravo.presenter.Modules;
import net.syravo.stats.chart.controls.ActivityFilterController;
import net.syravo.stats.chart.controls.ChartTypeSwitcher;
import net.syravo.ui.moodexport.MoodDayStripPresenter;
import net.syravo.ui.moodexport.MoodChartExportPanel;
import net.syravo.ui.moodexport.ExportIntervalPicker;
import net.syravo.views.common.CollapsableTabLayout;
import net.syravo.views.common.ComboBox;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.stats.common.MoodCountsController;
import net.syravo.stats2.DateRange;
import net.syravo.stats2.ChartType;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.PeriodStepper;
import net.syravo.stats.PeriodUtils;
import net.syravo.stats.StatsFilter;
import net.syravo.analysis.EntryStats;
import net.syravo.AppPreferences;

import unnamed.ChartLoadState;

public class MoodChartDetailActivity extends TrackedActivity
        implements ChartTypeSwitcher.ChartTypeListener,
        ActivityFilterController.ActivityFilterListener,
        MoodDayStripPresenter.ItemsListener, MoodDayStripPresenter.RangeListener {

    /**
     * Receives every filter through setSecondDay and calls back into this activity as both items
     * listener and range listener.
     */
    private MoodDayStripPresenter chartView;
    private ChartTypeSwitcher chartTypeSelector;
    private ActivityFilterController tagSelector;
    private MoodCountsController moodGroupStats;
    private ViewPager viewPager;
    /**
     * Saves the newly selected tab's period before redrawing, because updateChart reads the period
     * back from preferences rather than from the page index.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int sel) {
            saveSelectedPeriodIndex(sel);
            updateChart();
        }
    };
    private CollapsableTabLayout tabLayout;

    /**
     * Set only by updateChart's premium branch, so it stays null for non-premium users and
     * showExportDialog then logs an error instead of opening the dialog.
     */
    private DateRange selectedPeriod = null;
    /**
     * Written by both updateChart and onRangeChanged; whichever ran last supplies the default
     * start and end of the export picker.
     */
    private long periodStart = 0L, periodEnd = 0L;

    /**
     * For a scrolling MoodChartView that loads the days in view: the range loaded so far (null
     * while no such chart is shown), the days in view, and whether earlier days are being loaded.
     */
    public ChartLoadState loadState;
    public long visibleStartMillis, visibleEndMillis;
    public boolean isLoadingMore;


    /**
     * Shown and hidden together by updatePremiumOverlay.
     */
    private View premiumOverlayContent, premiumOverlayHeader;
    /**
     * Package-private because the static nested ExportResultCallback reaches it through its stored
     * activity reference.
     */
    MoodChartExportPanel contentOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mood_chart_detail);

        // Order matters: loadMoodData uses tagSelector, which initChartViews creates, and onResume
        // relies on the overlay views found by initPremiumOverlay.
        initViewPager();
        initChartViews();
        initPremiumOverlay();
        loadMoodData();

        updateRotatePhoneLayout();
        initExportButtons();
        initContentOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        // restoreSelection only posts its work, so the chart redraw happens after onResume
        // returns.
        restoreSelection();
        // Premium status is checked on every resume, so a change made while the activity was in
        // the background shows up on return.
        updatePremiumOverlay(!isPremiumUser());

        chartTypeSelector.updateButtonStates();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both are null checks because onStop can run for an activity whose setup did not reach
        // these fields.
        if (tagSelector != null) {
            tagSelector.dismiss();
        }

        if (contentOverlay != null) {
            contentOverlay.dismissProgress();
        }
    }

    private void initViewPager() {
        ScrollViewWithScrollListener scrollViewWithScrollListener = findViewById(R.id.scroll_container);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ColorPagerAdapter(this));
        tabLayout = findViewById(R.id.tab_header);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setShowSecondLineOnSelectedTabOnly(true);
        tabLayout.setShowSecondLineAfterTabSelection(false);
        tabLayout.setTabItems(PeriodUtils.getPeriods());
        // Until the chart reports a real range, the selected tab's second line is formatted with
        // this one instant as both start and end.
        final long maxDate = getMaxDateMillis();
        tabLayout.updateSelectedSecondLine(new CollapsableTabLayout.TabSecondLineProvider<DateRange>() {
            @Override
            public String getSecondLine(DateRange item) {
                return item.formatRange(MoodChartDetailActivity.this, maxDate, maxDate);
            }
        });

        // Register scroll listener
        scrollViewWithScrollListener.addScrollListener(tabLayout);
    }

    private void initChartViews() {
        // Constructed only for its effect on the activity; the instance is not kept.
        new HeaderView2(this);

        // The initial selection comes from the preference key passed here.
        tagSelector = new ActivityFilterController(AppPreferences.selectedTagNameForLineChart, this);
        tagSelector.setComboBox((ComboBox) findViewById(R.id.select_tag_cb));

        // The same activity is passed twice, once as the items listener and once as the range
        // listener.
        chartView = new MoodDayStripPresenter(findViewById(R.id.chart_view), Modules.getInstance().getSyncStateModule().getEntries(), this, this);

        chartTypeSelector = new ChartTypeSwitcher(AppPreferences.monthlyMoodChartType, this);
        chartTypeSelector.initView(findViewById(R.id.view_chart_type));

        moodGroupStats = new MoodCountsController((ViewGroup) findViewById(R.id.mood_group_stats_view));
        // Starts from the counts of an empty list, so the view has values before any range is
        // loaded.
        moodGroupStats.updateCounts(EntryStats.countMoodGroups(Collections.emptyList()));
    }

    private void initPremiumOverlay() {
        premiumOverlayContent = findViewById(R.id.premium_overlay_content);
        premiumOverlayHeader = findViewById(R.id.premium_overlay_header);
        // Tapping the overlay opens the subscription screen and tags the visit with a fixed source
        // string.
        premiumOverlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumScreenLauncher.openSubscriptionScreen(MoodChartDetailActivity.this, "second_level_mood_chart");
            }
        });
        ColorHelper.tintViewForTheme(premiumOverlayContent.findViewById(R.id.text_learn_more));
    }

    private void loadMoodData() {
        // Asynchronous; the selector gets its tags and groups only when the callback fires.
        Modules.getInstance().getEntryModule().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> tagEntries, List<TagGroup> tagGroups) {
                tagSelector.setData(tagEntries, tagGroups);
            }
        });
    }

    private void updateRotatePhoneLayout() {
        View rotatePhoneLayout = findViewById(R.id.rotate_phone_layout);

        // Only some layouts contain this view; when it is absent nothing is changed.
        if (rotatePhoneLayout != null) {
            if (ViewUtils.isLandscape(this)) {
                rotatePhoneLayout.setVisibility(View.GONE);
            } else {
                rotatePhoneLayout.setVisibility(View.VISIBLE);

                // Let's make this gray
                ColorHelper.tintView(findViewById(R.id.icon_rotate), R.color.gray_light);
            }
        }
    }

    private void restoreSelection() {
        // Posted to the pager's message queue, so it runs after the current call stack unwinds
        // instead of during onResume.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Restore current period
                int index = getSelectedPeriodIndex();
                // Detaching the listener stops the programmatic setCurrentItem from saving the
                // index again and triggering a second updateChart; it is re-attached after the
                // redraw.
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.setCurrentItem(index, false);
                tabLayout.attachTabListener();
                updateChart();

                viewPager.addOnPageChangeListener(pageChangeListener);
            }
        });
    }

    private void saveSelectedPeriodIndex(int selectedPeriodIndex) {
        // Stores the period's key rather than the index, and loadSavedPeriod turns the key back
        // into a DateRange.
        AppPreferences.putValue(AppPreferences.lastSeenMoodChartDetailPeriodKey, PeriodUtils.periodAt(selectedPeriodIndex).getKey());
    }

    private int getSelectedPeriodIndex() {
        // Maps the saved period to a tab position through the same PeriodUtils list that filled
        // the tabs.
        DateRange period = loadSavedPeriod();
        return PeriodUtils.indexOf(period);
    }

    private DateRange loadSavedPeriod() {
        // The default period from PeriodUtils is passed along as the fallback for when the stored
        // value cannot be resolved.
        return DateRange.fromKey(AppPreferences.getValue(AppPreferences.lastSeenMoodChartDetailPeriodKey), PeriodUtils.getDefaultPeriod());
    }

    private boolean isPremiumUser() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    @Override
    public void onChartTypeChanged() {
        // Refreshes the buttons before redrawing, so the switcher shows the new type when the
        // chart updates.
        chartTypeSelector.updateButtonStates();
        updateChart();
    }

    private void initExportButtons() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExportClick(v);
            }
        };

        // Either export view may be missing from the layout; any that exist share one listener.
        RectangleButton primaryButton = findViewById(R.id.button_primary);
        if (primaryButton != null) {
            primaryButton.setOnClickListener(onClickListener);
        }

        View exportChart = findViewById(R.id.text_export);
        if (exportChart != null) {
            ColorHelper.tintViewForTheme(exportChart);
            exportChart.setOnClickListener(onClickListener);
        }
    }

    private void initContentOverlay() {
        // The export panel is attached to the window's content root, and cancelling it finishes
        // the whole activity.
        contentOverlay = new MoodChartExportPanel((ViewGroup) findViewById(android.R.id.content), new MoodChartExportPanel.ExportCallback() {
            @Override
            public void onCancelled() {
                finish();
            }
        });
    }

    @Override
    public void onItemsChanged(List<DayEntryGroup> entries) {
        // Passes the presenter's entries to the selector so its choices match the loaded data.
        tagSelector.setEntries(entries);
    }

    @Override
    public void onActivitySelected(Tag tag) {
        updateChart();
    }

    @Override
    public void onActivityTypeSelected(TagGroup type) {
        updateChart();
    }

    @Override
    public void onRangeChanged(final long start, final long end) {
        // Kept so that a later export dialog opens on the range the chart last showed.
        periodStart = start;
        periodEnd = end;
        tabLayout.updateSelectedSecondLine(new CollapsableTabLayout.TabSecondLineProvider<DateRange>() {
            @Override
            public String getSecondLine(DateRange item) {
                return item.formatRange(MoodChartDetailActivity.this, start, end);
            }
        });
        // Premium users reload entries for exactly this range. Others get counts from the
        // PeriodReport singleton's entries with a null filter.
        if (isPremiumUser()) {
            loadEntries(start, end);
        } else {
            //Just update mood groups
            moodGroupStats.updateCounts(EntryStats.countMoodGroups(DayEntryUtils.filterEntries(PeriodReport.getInstance().getEntries(), null)));
        }
    }

    private void loadEntries(long start, long end) {
        // The filter is read once, before the load starts, so a selection change during the load
        // does not affect how this result is counted.
        final ItemFilter itemFilter = tagSelector.getSelectedItem();

        Modules.getInstance().getUserModule().loadDayEntries(start, end, new ResultCallback<List<DayEntryGroup>, Void>() {
            @Override
            public void onSuccess(List<DayEntryGroup> data) {
                //update mood group view
                moodGroupStats.updateCounts(EntryStats.countMoodGroups(DayEntryUtils.filterEntries(data, itemFilter)));
                //update the tag view
                tagSelector.setEntries(data);
            }

            @Override
            public void onError(Void data) {
            }
        });
    }

    private void updateChart() {
        // For premium users, every call rebuilds the filter from the saved period's current range
        // and overwrites the range that onRangeChanged stored.
        if (isPremiumUser()) {
            StatsFilter statsFilter = new StatsFilter();
            selectedPeriod = loadSavedPeriod();
            Pair2<Long, Long> range = selectedPeriod.getCurrentRange();
            periodStart = range.first;
            periodEnd = range.second;
            statsFilter.setRangeStart(periodStart);
            statsFilter.setRangeEnd(periodEnd);
            statsFilter.setPeriod(selectedPeriod);
            statsFilter.setChartType(chartTypeSelector.getChartType());
            statsFilter.setMoodFilter(tagSelector.getSelectedActivity());
            statsFilter.setLabelFilter(tagSelector.getSelectedActivityType());

            chartView.setSecondDay(statsFilter);
        } else {
            // Non-premium users always get the shared StatsFilter instance, whatever is selected.
            chartView.setSecondDay(StatsFilter.getInstance());
        }
    }

    private void showExportDialog() {
        if (selectedPeriod != null) {
            final ExportIntervalPicker picker = new ExportIntervalPicker();
            picker.setFragmentManager(getSupportFragmentManager());
            // Fills the picker with the chart's current period and its last start and end, as the
            // defaults the user can change.
            picker.setIntervalOption(selectedPeriod);
            picker.setSpecificStart(periodStart);
            picker.setSpecificEnd(periodEnd);

            MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    exportData(selectedPeriod, chartTypeSelector.getChartType(), tagSelector.getSelectedActivity(),
                            tagSelector.getSelectedActivityType(), picker.getStartMillis(), picker.getEndMillis());

                    final MaterialDialog finalDialog = dialog;
                    // The dismiss is posted to the main looper so it runs after this click
                    // callback returns, once exportData has started the asynchronous chain.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            finalDialog.dismiss();
                        }
                    });
                }
            };

            DialogFactory.createMoodChartExportDialog(picker, this, callback).show();

        } else {
            AppLogger.logRuntimeError(new RuntimeException("Exporting period is null!"));
        }
    }

    private void onExportClick(View v) {
        showExportDialog();
    }

    /**
     * Moves start to midnight of the same day, then checks it against end. For example, a start at
     * 14:30 on day D becomes 00:00 on day D. If end is before that, a toast is shown and nothing
     * loads.
     */
    private void exportData(DateRange period, ChartType chartType, Tag moodFilter, TagGroup typeGroup,
                            long start, long end) {
        // Start from the beginning of the picked start date
        Calendar adjustedStartDate = Calendar.getInstance();
        adjustedStartDate.setTimeInMillis(start);
        DateUtils2.clearTimeOfDay(adjustedStartDate);
        start = adjustedStartDate.getTimeInMillis();

        if (start > end) {
            Toast.makeText(this, R.string.export_error_no_data_in_period, Toast.LENGTH_SHORT).show();
        } else {
            // The time of the first entry is looked up asynchronously; the callback uses it to
            // clamp the start of the export.
            Modules.getInstance().getEntryModule().getFirstEntryMillis(new ExportPeriodCallback(this, period, chartType, moodFilter, typeGroup, start, end));
        }
    }

    /**
     * Carries the export parameters and a strong reference to the activity through both
     * asynchronous steps.
     */
    private static class ExportPeriodCallback implements ValueListener<Long> {

        final MoodChartDetailActivity activity;
        final DateRange dateRange;
        final ChartType chartType;
        final Tag tag;
        final TagGroup tagGroup;
        final long rangeStart, rangeEnd;

        ExportPeriodCallback(MoodChartDetailActivity activity, DateRange dateRange, ChartType chartType, Tag tag,
                             TagGroup tagGroup, long rangeStart, long rangeEnd) {
            this.activity = activity;
            this.dateRange = dateRange;
            this.chartType = chartType;
            this.tag = tag;
            this.tagGroup = tagGroup;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        @Override
        public void onValue(Long firstEntryDateTime) {
            StatsFilter filter = new StatsFilter();
            filter.setPeriod(dateRange);
            filter.setChartType(chartType);
            filter.setMoodFilter(tag);
            filter.setLabelFilter(tagGroup);
            // Clamps the range to the data that can exist. If the first entry is later than the
            // picked start, the export starts at the first entry. An end after today becomes the
            // end of today.
            filter.setRangeStart(Math.max(firstEntryDateTime, rangeStart));
            filter.setRangeEnd(Math.min(DateUtils2.endOfToday(), rangeEnd));

            // Moves to the second step, which builds the days report for the clamped filter.
            Modules.getInstance().getUserModule().getDaysReport(filter, new ExportResultCallback(this));
        }

        private static class ExportResultCallback implements ResultCallback<PeriodReport, Void> {

            final ExportPeriodCallback exportPeriodCallback;

            ExportResultCallback(ExportPeriodCallback exportPeriodCallback) {
                this.exportPeriodCallback = exportPeriodCallback;
            }

            @Override
            public void onError(Void data) {
                // Failures only show a toast; the panel is not shown and there is no retry.
                Toast.makeText(exportPeriodCallback.activity, R.string.unknown_issues_try_again_later, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PeriodReport report) {
                PeriodStepper stepper = report.getStepper();
                // Caps the stepper's step at 3: a step of 5 becomes 3 and a step of 2 stays 2. The
                // end offset is then reset to zero.
                stepper.setStep(Math.min(3, stepper.getStep()));
                stepper.setEndOffset(0);

                // A selected activity takes priority; without one, the counts are filtered by the
                // activity group, which may itself be null.
                if (exportPeriodCallback.tag != null) {
                    exportPeriodCallback.activity.contentOverlay.exportChart(report, Modules.getInstance().getSyncStateModule().getEntries(),
                            EntryStats.countMoodGroups(DayEntryUtils.filterEntries(report.getEntries(), exportPeriodCallback.tag)));
                } else {
                    exportPeriodCallback.activity.contentOverlay.exportChart(report, Modules.getInstance().getSyncStateModule().getEntries(),
                            EntryStats.countMoodGroups(DayEntryUtils.filterEntries(report.getEntries(), exportPeriodCallback.tagGroup)));
                }
                // Progress is shown after exportChart has been handed the report and the counts.
                exportPeriodCallback.activity.contentOverlay.showProgress();
            }
        }
    }

    private long getMaxDateMillis() {
        // Builds a fixed calendar day from the current time, so the hour, minute, second and
        // millisecond keep their present values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.YEAR, 2020);

        return calendar.getTimeInMillis();
    }

    private void updatePremiumOverlay(boolean show) {
        // Both overlay views always share one visibility.
        premiumOverlayContent.setVisibility(show ? View.VISIBLE : View.GONE);
        premiumOverlayHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the given number of months before the scrolling chart's loaded range into it; the
     * chart then loads those days as they come into view. Nothing happens without such a chart or
     * once everything is loaded.
     */
    public void loadMore(int months) {
        // Zero or negative month counts are ignored, as is a missing state or one already fully
        // loaded.
        if (loadState == null || loadState.isFullyLoaded || months <= 0) {
            return;
        }
        // The calculation runs in the device's time zone. Because minusMonths clamps the day, a
        // start on the 31st moved back one month lands on the last day of the shorter month, at
        // midnight.
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        loadState.startMillis = java.time.Instant.ofEpochMilli(loadState.startMillis).atZone(zone).toLocalDate()
                .minusMonths(months).atStartOfDay(zone).toInstant().toEpochMilli();
    }
}
