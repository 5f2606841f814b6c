/*
 * Lists the entries of a single day, given as millis in "DATE_TIME", inside the shared
 * entries-list screen with no header, banner, search listener or close button. Entries come from
 * the entry module as one group for that calendar day. The bottom button starts SelectMoodActivity
 * with a new entry for that day and tells it not to return to the overview.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

public class SingleDayEntriesActivity extends BaseEntriesListActivity {

    /**
     * Holds the day shown. It stays 0 (the epoch) when neither bundle carries "DATE_TIME".
     */
    private long dateTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_day_entry;
    }

    @Override
    protected EntryListAdapter.SearchFilterListener createAdapterListener() {
        return null;
    }

    @Override
    protected String getScreenTitle() {
        return DateUtils2.formatShortDate(dateTime);
    }

    @Override
    protected Object getHeaderObject() {
        // In this view we don't have header.
        return null;
    }

    @Override
    protected boolean isBannerSupported() {
        // No banners for this screen.
        return false;
    }

    private void setupBottomButton() {
        findViewById(R.id.bottom_button).setOnClickListener(this::onBottomButtonClicked);
    }

    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    protected void onCloseClicked() {
        // Close button is not visible.
    }

    private void onBottomButtonClicked(View view) {
        addNewEntry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dateTime is set before super.onCreate, so it is already available if the base class asks
        // for the title or loads entries during its own onCreate.
        if (savedInstanceState != null) {
            readStateFromBundle(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            readStateFromBundle(getIntent().getExtras());
        }
        super.onCreate(savedInstanceState);
        setupBottomButton();
    }

    private void readStateFromBundle(Bundle bundle) {
        this.dateTime = bundle.getLong("DATE_TIME");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before calling super, under the same key readStateFromBundle reads.
        outState.putLong("DATE_TIME", dateTime);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void loadEntriesData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is passed as 0; the arguments go in month,
        // year, day order.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Modules.getInstance().getEntryModule().getEntryForDate(month, year, dayOfMonth, new ValueListener<DayEntryGroup>() {
            @Override
            public void onValue(DayEntryGroup result) {
                List<DayEntryGroup> entryGroups = null;
                // A missing group gives a null list rather than an empty one.
                if (result != null) {
                    // Create one item list.
                    entryGroups = new ArrayList<>();
                    entryGroups.add(result);
                }

                // Call listener
                onEntriesLoaded(entryGroups);
            }
        });
    }

    protected void addNewEntry() {
        DayEntry entry = new DayEntry();

        Calendar now = Calendar.getInstance();
        // Today keeps the current time. Another day is set to 20:00, but its seconds and
        // milliseconds stay from dateTime, so a dateTime at 09:15:30 becomes 20:00:30.
        if (!DateUtils2.isSameDayAsMillis(now, dateTime)) {
            now.setTimeInMillis(dateTime);
            // Entries for a day other than today default to 20:00.
            now.set(Calendar.HOUR_OF_DAY, 20);
            now.set(Calendar.MINUTE, 0);
        }

        // Refresh state with updated time and date.
        this.dateTime = now.getTimeInMillis();
        entry.setDateTime(now);

        AppLogger.logInfo("add_new_entry_from_single_day_clicked");
        Intent intent = new Intent(this, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", entry);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false);
        startActivity(intent);
    }

}
