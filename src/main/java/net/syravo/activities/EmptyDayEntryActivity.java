/*
 * Shows a day that has no entry yet, with the date as its header and a button that starts a new
 * entry for that date. The day's time in milliseconds comes from saved state or the launch extras
 * under DATE_TIME. The button builds a DayEntry set to that time and opens SelectMoodActivity with
 * it. On each resume, if the data store has a last created entry, this screen closes and opens the
 * overview instead.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.model.DayEntry;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.events.Analytics;
import net.syravo.helpers.ButtonUtils;
import net.syravo.helpers.DeviceInfo;
import net.syravo.managers.DataManager;
import net.syravo.views.common.HeaderView2;

public class EmptyDayEntryActivity extends PinProtectedActivity {

    /**
     * Stays 0 when neither saved state nor extras are present, and getLong's default is also 0, so
     * the header and new entry then use time 0.
     */
    private long dateTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_day_entry);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        new HeaderView2(this, getFormattedDate(), true);

        setUpAddEntryButton();
    }

    private String getFormattedDate() {
        return DeviceInfo.formatDate(dateTime);
    }

    private void setUpAddEntryButton() {
        ButtonUtils.setUpButton(findViewById(R.id.button_layout), R.drawable.ic_rounded_plus_white, R.string.add_new_entry_header, new AddEntryClickListener(this));
    }

    protected void openSelectMood() {
        DayEntry dayEntry = new DayEntry();

        // The day's millisecond value becomes a Calendar, because DayEntry takes a Calendar for
        // its date.
        Calendar entryCalendar = Calendar.getInstance();
        entryCalendar.setTimeInMillis(dateTime);
        dayEntry.setDateTime(entryCalendar);

        Analytics.trackEvent(AnalyticsEvent.ADD_NEW_ENTRY_FROM_EMPTY_DAY_SCREEN_CLICKED);
        Intent myIntent = new Intent(this, SelectMoodActivity.class);
        myIntent.putExtra("DAY_ENTRY", dayEntry);
        // Mood selection is told not to navigate back to the overview, because this screen handles
        // that itself in onResume.
        myIntent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false);
        startActivity(myIntent);
    }

    private void restoreState(Bundle inState) {
        dateTime = inState.getLong("DATE_TIME");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null last created entry sends the user to the overview and ends this screen. The
        // screen is tracked for analytics only when no such entry exists.
        if (DataManager.getInstance().getDataStore().getLastCreatedEntry() != null) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
        } else {
            Analytics.trackScreen(AnalyticsScreen.EMPTY_DAY_ENTRY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that restoreState reads, so the date survives recreation.
        outState.putLong("DATE_TIME", dateTime);

        super.onSaveInstanceState(outState);
    }

    /** The add-entry button: opens mood selection for this day. */
    private static class AddEntryClickListener implements android.view.View.OnClickListener {
        private final EmptyDayEntryActivity activity;

        AddEntryClickListener(EmptyDayEntryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.view.View view) {
            activity.openSelectMood();
        }
    }
}
