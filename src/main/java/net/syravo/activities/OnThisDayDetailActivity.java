/*
 * Shows the "on this day" list for one date, taken first from saved state, then from the launching
 * intent's extras, and otherwise today. reloadData asks the OnThisDayManager to load entries for
 * that date. buildItems turns rawEntries and entryMoods into rows: one day header, then a year
 * header per entry, plus an entry row when that entry's group is not hidden and has a mood.
 * loadEntriesRecursive fetches per-date data for a queue of entries one request at a time and runs
 * the completion action once the queue is empty. Any row click toggles the expanded state.
 */
package net.syravo.activities;

import android.os.Bundle;

import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;

import unnamed.ActionClickListener;
import unnamed.ActivityClickListener;
import unnamed.BaseListActivity;
import unnamed.ChallengeListener;
import unnamed.CompletionCallback;
import unnamed.DataCallback;
import unnamed.DateFormatter;
import unnamed.DateTextUtils;
import net.syravo.model.DayEntry;
import unnamed.DayHeaderItem;
import unnamed.EmptyStateItem;
import unnamed.EntriesLoadCallback;
import unnamed.EntryItem;
import unnamed.MemoryProvider;
import unnamed.OnThisDayEntry;
import unnamed.OnThisDayManager;
import unnamed.OnThisDayService;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.YearHeaderItem;

public class OnThisDayDetailActivity extends BaseListActivity {
    public static final int INIT_MARKER;

    public boolean expanded;
    public DayHeaderItem dayHeader;
    public String dateText;
    public boolean showEntryDetails;

    public OnThisDayService presenter;
    public MemoryProvider entryPresenter;

    public LocalDate date = LocalDate.now();

    public final HashSet<Integer> hiddenDays = new HashSet<>();

    public List items;
    /**
     * Chained assignment: items and rawEntries both start as the same empty list, so buildItems
     * yields only the day header until entries are set.
     */
    public List<OnThisDayEntry> rawEntries = items = Collections.EMPTY_LIST;
    public Map<Integer, DayEntry> entryMoods = Collections.EMPTY_MAP;

    static {
        INIT_MARKER = 0;
    }

    /**
     * An empty queue calls action.onDone() at once, so an empty input still completes. Otherwise
     * only the head is polled and requested; the remaining queue and the action go to the
     * callback, so entries are handled in queue order with at most one request started per call.
     */
    public final void loadEntriesRecursive(ArrayDeque<OnThisDayEntry> queue, HashMap entries, CompletionCallback action) {
        if (queue.isEmpty()) {
            action.onDone();
            return;
        }

        OnThisDayEntry item = queue.poll();
        // The service is looked up as ChallengeListener but used as DataModule; the cast throws
        // ClassCastException if the registered object is not a DataModule.
        ChallengeListener dataModule = (ChallengeListener) ServiceLocator.get(ChallengeListener.class);
        LocalDate itemDate = item.date;
        EntriesLoadCallback callback = new EntriesLoadCallback(this, entries, item, queue, action, 1);
        ((DataModule) dataModule).getMultiDayEntryForDate(itemDate, callback);
    }

    @Override
    public final String getTrackingName() {
        return "OnThisDayDetailActivity";
    }

    @Override
    public final String getSourceName() {
        return "on_this_day";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state wins over intent extras so a recreated activity keeps the date it was
        // showing; a missing or null "DATE" value falls back to today.
        if (savedInstanceState != null) {
            LocalDate intentDate = (LocalDate) savedInstanceState.getSerializable("DATE");
            date = intentDate != null
                    ? intentDate
                    : LocalDate.now();
        } else if (getIntent().getExtras() != null) {
            LocalDate intentDate = (LocalDate) getIntent().getExtras().getSerializable("DATE");
            date = intentDate != null
                    ? intentDate
                    : LocalDate.now();
        }

        super.onCreate(savedInstanceState);

        setupActivity();

        // Presenter
        presenter = (OnThisDayService) ServiceLocator.get(OnThisDayService.class);
        entryPresenter = (MemoryProvider) ServiceLocator.get(MemoryProvider.class);

        // Header
        HeaderView headerView = (HeaderView) findViewById(R.id.header);
        headerView.setTitle(R.string.on_this_day);
        headerView.setBackClickListener(new ActivityClickListener(14, this));

        // Subtitle
        if (!LocalDate.now().equals(date)) {
            headerView.setSubTitle(DateFormatter.formatDate(date));
        }

        // Settings
        findViewById(R.id.settings_button).setOnClickListener(new ActionClickListener(11, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Same "DATE" key that onCreate reads back.
        outState.putSerializable("DATE", date);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final EmptyStateItem createEmptyStateItem() {
        return null;
    }

    @Override
    public final void loadExtraData(DataCallback callback) {
        // There is no extra data: the callback is answered immediately with null.
        callback.onResult(null);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_on_this_day_detail;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.on_this_day);
    }

    @Override
    public final boolean hasAddButton() {
        return false;
    }

    @Override
    public final void setItems(ArrayList items) {
        super.setItems(items);
        // Row clicks from the adapter are routed to this activity's onItemClicked.
        listAdapter.clickListener = this;
    }

    @Override
    public final void reloadData() {
        ResultCallback3 callback = new ResultCallback3(13, this);
        ((OnThisDayManager) presenter).loadEntries(date, true, false, callback);
    }

    @Override
    public final void onItemClicked(Object data) {
        // The clicked data is ignored: any row flips expanded.
        setExpanded(!expanded);
    }

    /**
     * Example: entries for groups 5 and 7, with 7 in hiddenDays and a mood stored for 5, give the
     * day header, a visible year header for 5 (third argument false), an entry row for 5, and then
     * a collapsed year header for 7 (third argument true) with no entry row. The third argument is
     * false only for the first entry.
     */
    public final ArrayList buildItems(DayHeaderItem headerItem) {
        ArrayList result = new ArrayList<>();

        result.add(headerItem); // date

        LocalDate today = LocalDate.now();

        boolean first = true;

        for (OnThisDayEntry item : rawEntries) {
            // Header
            result.add(new YearHeaderItem(item.groupId, !hiddenDays.contains(item.groupId), !first));

            // Entry
            DayEntry mood = entryMoods.get(item.groupId);
            // A visible group with no mood in entryMoods still gets its year header but no entry
            // row.
            if (!hiddenDays.contains(item.groupId) && mood != null) {
                // The entry's label is made relative to today and yesterday.
                result.add(new EntryItem(item.date, DateTextUtils.formatRelativeDate(this, today, today.minusDays(1L), item.date),
                        mood, null, showEntryDetails));
            }

            first = false;
        }

        return result;
    }
}
