/*
 * Shows a month of mood statistics as a calendar plus per-mood-group day counts, filtered by one
 * selectable item: daily moods, average mood, a tag, a tag group or a mood. loadMonth starts an
 * async chain of three listeners (entries, then tags with groups, then moods). That chain writes
 * the package-visible fields entries, entryStats, tagGroupStats, moodStats and statItems and then
 * calls showSelectedItem. The combo box opens a dialog listing every item; picking one goes
 * through the matching show method. Each show method saves the choice in preferences, redraws the
 * calendar and counts, updates the combo box and sets or hides the advanced stats button.
 */
package net.syravo.entries;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.AdvancedStatsActivity;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.binding.FragmentCalendarBinding;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.Displayable;
import net.syravo.g.wrappers.ItemWrapper;
import net.syravo.calendar.CalendarController;
import net.syravo.calendar.MonthStats;
import net.syravo.month.fragments.BaseMonthListFragment;
import net.syravo.month.fragments.Refreshable;
import net.syravo.stats.model.MonthPeriod;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.util.MonthStatsFactory;
import net.syravo.views.stats.common.MoodCountsController;

public class StatsFragment extends BaseMonthListFragment<FragmentCalendarBinding> {

    /**
     * Created in initViews during onViewCreated, so updateStatsView must not run before that.
     */
    private MoodCountsController summaryView;

    private CalendarController statsChart;
    private EntityDialogAdapter itemAdapter;

    private Refreshable plusButtonHandler;

    /**
     * Set when the item dialog opens; each show method and onPause dismiss it and clear it.
     */
    private MaterialDialog loadingDialog;

    /**
     * Held in a field so onDestroyView can remove the same listener instance that
     * setupScrollListener added.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onScrollChanged;

    /**
     * Written by StatsDataListener and read by every show method and by the chart item factories;
     * starts empty, so counts show 0 until a month loads.
     */
    List<DayEntryGroup> entries = new ArrayList<>();
    /**
     * Assigned in onAttach; loadMonth and EntriesLoadedListener both depend on it.
     */
    YearlyReportDataContract dataManager;

    List<ChartStatItem> statItems = Collections.emptyList();
    List<TagItem> entryStats = Collections.emptyList();
    List<CategoryWrapper> tagGroupStats = Collections.emptyList();
    List<ActivityWrapper> moodStats = Collections.emptyList();

    /**
     * Pushes the per-mood-group day counts to the summary and the full stats to the calendar. The
     * no-entries picture is shown only when every count is zero.
     */
    private void updateStatsView(MonthStats stats) {
        Map<MoodGroup, Integer> moodCounts = stats.getDayCounts();

        summaryView.updateCounts(moodCounts);
        binding.picNoEntries.setVisibility(isAllZero(moodCounts) ? View.VISIBLE : View.GONE);

        statsChart.showMonth(stats);
    }

    /**
     * Item id is passed as the count shown next to the label in the combo box.
     */
    static class ChartStatItem extends ItemWrapper {
        public ChartStatItem(int itemId, Displayable item) {
            super(item, itemId);
        }
    }

    /**
     * Restores the last chosen item by name. It searches chart items first, then tags, then tag
     * groups, then moods, and stops at the first match. If nothing matches, nothing is redrawn and
     * the view keeps its previous contents.
     */
    void showSelectedItem(List<TagItem> entryStats, List<CategoryWrapper> tagGroupStats, List<ActivityWrapper> moodStats, List<ChartStatItem> statItems, YearMonth month) {
        boolean found = false;

        // Chart items
        String selectedValue = AppPreferences.getValue(AppPreferences.selectedEntityCalendar);
        ChartStatItem chartItem = CollectionUtils.findItemByName(statItems, selectedValue);
        if (chartItem != null) {
            showChartItem(chartItem, month);

            found = true;
        }

        // Entries
        if (!found) {
            TagItem entryItem = CollectionUtils.findItemByName(entryStats, selectedValue);
            if (entryItem != null) {
                showEntryItem(entryItem, month);

                found = true;
            }
        }

        // Tag groups
        if (!found) {
            CategoryWrapper tagGroupItem = CollectionUtils.findItemByName(tagGroupStats, selectedValue);
            if (tagGroupItem != null) {
                showTagGroupItem(tagGroupItem, month);
                found = true;
            }
        }

        // Moods
        if (!found) {
            ActivityWrapper moodItem = CollectionUtils.findItemByName(moodStats, selectedValue);
            if (moodItem != null) {
                showMoodItem(moodItem, month);
            }
        }
    }

    private void exportStats() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        // Create dialog
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(ctx);

        // Create adapter
        EntityDialogAdapter mAdapter = getOrCreateAdapter();
        // Fills the dialog with chart items, tags, tag groups and moods, in that order of
        // arguments.
        ItemListBuilder.buildFullItemList(getContext(), mAdapter, statItems, entryStats, tagGroupStats, moodStats);

        builder.adapter(mAdapter, null);

        // Create dialog
        loadingDialog = builder.show();
    }

    /**
     * The item id is the number of loaded day entry groups, so the combo box count follows the
     * current month's entries.
     */
    final ChartStatItem createAverageItem() {
        return new ChartStatItem(entries.size(), new Displayable() {
            @Override
            public String getLabel(Context context) {
                return context.getString(R.string.average_mood);
            }

            @Override
            public Drawable getIcon(Context context, int colorRes) {
                return ColorHelper.getTintedDrawable(context, R.drawable.ic_average_mood, ContextCompat.getColor(context, colorRes));
            }

            @Override
            public String getTitle() {
                // Titles are the names showSelectedItem matches against and that showChartItem
                // compares to pick a stats builder.
                return "average_mood";
            }
        });
    }

    final ChartStatItem createDailyMoodsItem() {
        return new ChartStatItem(entries.size(), new Displayable() {
            @Override
            public String getLabel(Context context) {
                return context.getString(R.string.daily_moods);
            }

            @Override
            public Drawable getIcon(Context context, int colorRes) {
                return ColorHelper.getTintedDrawable(context, R.drawable.ic_bottom_bar_chart, ContextCompat.getColor(context, colorRes));
            }

            @Override
            public String getTitle() {
                return "daily_moods";
            }
        });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The adapter is built once per loaded month, and its pick listeners capture that month.
     * loadMonth clears it so the next dialog uses the new month. When no month data exists and no
     * adapter was built yet, this returns null.
     */
    private EntityDialogAdapter getOrCreateAdapter() {
        MonthPeriod host = getHostListener().getMonthData();
        if (itemAdapter == null && host != null) {
            YearMonth month = host.getCurrent();
            itemAdapter = new EntityDialogAdapter(getActivity());
            itemAdapter.setListener(TagItem.class, entryItem -> onEntryItemPicked(month, entryItem));
            itemAdapter.setListener(CategoryWrapper.class, tagGroupItem -> onTagGroupPicked(month, tagGroupItem));
            itemAdapter.setListener(ActivityWrapper.class, moodItem -> onMoodPicked(month, moodItem));
            itemAdapter.setListener(ChartStatItem.class, calendarItem -> onChartItemPicked(month, calendarItem));
        }

        return itemAdapter;
    }

    private void hideOverlayButton() {
        binding.advancedStatsButton.setVisibility(View.GONE);
    }

    private void initViews() {
        // The calendar uses the device's first day of week for column order.
        statsChart = new CalendarController(DateUtils2.firstDayOfWeek(), binding.calendarView);
        summaryView = new MoodCountsController(binding.moodGroupStats.getRoot());
    }

    private void setupChartButton() {
        binding.comboBox.setOnClickListener(this::onExportClicked);
        ItemWrapper stat = createDailyMoodsItem();
        // The button starts with the daily moods label and the current entries count.
        binding.comboBox.setTextWithCount(stat.getLabel(getContext()), stat.getItemId());
    }

    private void setupFilterButton() {
        binding.picNoEntries.setOnClickListener(this::onFilterClicked);
    }

    private void setupScrollListener() {
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Returns true for an empty map too. For example, {GREAT: 0, GOOD: 2} returns false as soon as
     * it sees 2.
     */
    private boolean isAllZero(Map<MoodGroup, Integer> dayCounts) {
        for (Integer count : dayCounts.values()) {
            if (count > 0) {
                return false;
            }
        }
        return true;
    }

    private void onEntryItemPicked(YearMonth month, TagItem entryItem) {
        showEntryItem(entryItem, month);
    }

    private void onTagGroupPicked(YearMonth month, CategoryWrapper tagGroupItem) {
        showTagGroupItem(tagGroupItem, month);
    }

    private void onMoodPicked(YearMonth month, ActivityWrapper moodItem) {
        showMoodItem(moodItem, month);
    }

    private void onChartItemPicked(YearMonth month, ChartStatItem item) {
        showChartItem(item, month);
    }

    private void onExportClicked(View view) {
        exportStats();
    }

    private void onFilterClicked(View view) {
        // Relies on the host activity having implemented Refreshable in onAttach; otherwise the
        // handler stays null.
        plusButtonHandler.refresh();
    }

    private void onScrollChanged() {
        if (hasBinding()) {
            // Tells the host whether the list is scrolled away from the top; skipped after the
            // view is gone.
            getHostListener().onMoodFragmentChanged(this, binding.scrollView.getScrollY() > 0);
        }
    }

    private void onOverlayClicked(Intent intent, View view) {
        startActivity(intent);
    }

    /**
     * Only chart items also update the default preference key; tag, group and mood picks change
     * only the current selection key. Chart items have no advanced screen, so the overlay button
     * is hidden.
     */
    private void showChartItem(ChartStatItem item, YearMonth month) {
        if (hasBinding()) {
            AppPreferences.putValue(AppPreferences.selectedEntityCalendar, item.getTitle());
            AppPreferences.putValue(AppPreferences.selectedEntityCalendarDefault, item.getTitle());
            if ("daily_moods".equals(item.getTitle())) {
                // Daily moods use the full month builder with a context; average mood uses the
                // context-free builder.
                updateStatsView(MonthStatsFactory.createFullMonthStats(getContext(), month, entries));
            } else if ("average_mood".equals(item.getTitle())) {
                updateStatsView(MonthStatsFactory.createMonthStats(month, entries));
            }

            //replace value on button
            binding.comboBox.setTextWithCount(item.getLabel(getContext()), item.getItemId());
            binding.comboBox.setIcon(item.getIcon(requireContext(), ColorPalette.getCurrent().getPrimaryColor()));

            setOverlayIntent(null);

            // Dismiss loading dialog
            dismissLoadingDialog();
        }
    }

    private void showMoodItem(ActivityWrapper item, YearMonth month) {
        if (hasBinding()) {
            AppPreferences.putValue(AppPreferences.selectedEntityCalendar, item.getTitle());
            Mood mood = item.getItem();
            // Counts are recomputed for the chosen mood only, and the same mood is passed to the
            // advanced stats screen as an extra.
            updateStatsView(MonthStatsFactory.createMonthStatsForItem(getContext(), month, entries, mood));

            //replace value on button
            binding.comboBox.setTextWithCount(item.getLabel(requireContext()), item.getItemId());
            binding.comboBox.setIcon(item.getIcon(requireContext(), ColorPalette.getCurrent().getPrimaryColor()));

            Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
            intent.putExtra("MOOD", mood);

            setOverlayIntent(intent);

            // Hide loading dialog
            dismissLoadingDialog();
        }
    }

    private void showTagGroupItem(CategoryWrapper item, YearMonth month) {
        if (hasBinding()) {
            AppPreferences.putValue(AppPreferences.selectedEntityCalendar, item.getTitle());
            TagGroup tagGroup = item.getItem();
            // Stats are filtered by the chosen tag group, which also goes to the advanced screen
            // under the key TAG_GROUP.
            updateStatsView(MonthStatsFactory.createMonthStatsByFilter(getContext(), month, entries, tagGroup));

            //replace value on button
            binding.comboBox.setTextWithCount(item.getLabel(requireContext()), item.getItemId());
            binding.comboBox.setIcon(item.getIcon(requireContext(), ColorPalette.getCurrent().getPrimaryColor()));

            Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
            intent.putExtra("TAG_GROUP", tagGroup);

            setOverlayIntent(intent);

            // Hide loading dialog
            dismissLoadingDialog();
        }
    }

    private void showEntryItem(TagItem item, YearMonth month) {
        if (hasBinding()) {
            AppPreferences.putValue(AppPreferences.selectedEntityCalendar, item.getTitle());
            Tag tag = item.getItem();
            // Stats are filtered by the chosen tag, which goes to the advanced screen under the
            // key TAG_ENTRY.
            updateStatsView(MonthStatsFactory.createMonthStatsFiltered(getContext(), month, entries, tag));

            //replace value on button
            binding.comboBox.setTextWithCount(item.getLabel(requireContext()), item.getItemId());
            binding.comboBox.setIcon(item.getIcon(requireContext(), ColorPalette.getCurrent().getPrimaryColor()));

            Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
            intent.putExtra("TAG_ENTRY", tag);

            setOverlayIntent(intent);

            // Hide loading dialog
            dismissLoadingDialog();
        }
    }

    private void loadMonth(YearMonth month) {
        // Clearing the cached adapter makes the next dialog bind its pick listeners to this month.
        itemAdapter = null;
        dataManager.getEntriesForMonth(month, new EntriesLoadedListener(this, month));
    }

    private void setOverlayIntent(final Intent intent) {
        if (intent == null) {
            binding.advancedStatsButton.setVisibility(View.GONE);
        } else {
            binding.advancedStatsButton.setVisibility(View.VISIBLE);
            // The lambda captures this intent, so each pick replaces the button's target.
            binding.advancedStatsButton.setOnClickListener(v -> onOverlayClicked(intent, v));
        }
    }

    @Override
    protected FragmentCalendarBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentCalendarBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both the data source and the Refreshable host are resolved here, before any view or load
        // step runs.
        dataManager = Modules.getModule(YearlyReportDataContract.class);

        if (context instanceof Refreshable) {
            this.plusButtonHandler = (Refreshable) context;
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Plus button ovberlay handler is not implemented. Should not happen!"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the host's selected month; a null month skips loading.
        YearMonth month = getHostListener().getSelectedMonth();
        if (month != null) {
            loadMonth(month);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents the item dialog from outliving the visible fragment.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        if (hasBinding()) {
            ViewTreeObserver observer = binding.scrollView.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws IllegalStateException, so
            // removal happens only while it is alive and before super clears the view.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupChartButton();
        setupScrollListener();
        setupFilterButton();
        hideOverlayButton();

        // Draws an empty current month as a placeholder until the real load finishes, then hides
        // the no-entries picture that all-zero counts would otherwise show.
        updateStatsView(MonthStatsFactory.createFullMonthStats(getContext(), YearMonth.now(), Collections.<DayEntryGroup>emptyList()));
        binding.picNoEntries.setVisibility(View.GONE);
    }

    @Override
    public Boolean isMoodSelectable() {
        // Returns null when there is no view, true when scrolled below the top and false at the
        // top.
        if (hasBinding()) {
            return binding.scrollView.getScrollY() > 0;
        }
        return null;
    }

    @Override
    public void showEntries(MonthPeriod period) {
        // Both showing and hiding entries reload the period's current month.
        loadMonth(period.getCurrent());
    }

    @Override
    public void hideEntries(MonthPeriod period) {
        loadMonth(period.getCurrent());
    }
}
