/*
 * First step of recording a day: the user picks a date and a mood for a DayEntry, then moves on to
 * SelectTagsActivity with the entry in the "DAY_ENTRY" extra. The entry starts as today. It is
 * replaced by one from saved state or the launching intent when present, as when
 * SelectTagsActivity sends the user back. Choosing a date builds a fresh entry, and the next
 * button is visible only while the entry has a mood. Back always opens OverviewActivity and
 * finishes.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import net.syravo.data.DayEntry;
import net.syravo.data.MoodLevel;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.utils.DateUtils;
import net.syravo.events.NotificationEvents;
import net.syravo.reminder.ReminderManager;
import net.syravo.views.MoodPicker;
import net.syravo.views.MoodPickerListener;
import net.syravo.views.date.DateSelector;
import net.syravo.views.date.DateSelectorListener;

public class SelectMoodActivity extends BaseMoodActivity
        implements DateSelectorListener, MoodPickerListener {

    /**
     * Keeps the picker and button in step with the entry. With no entry or no mood, it clears the
     * selection and hides the button; otherwise it selects that mood and shows the button.
     */
    private void updateNextButton() {
        if (dayEntry == null || dayEntry.getMood() == null) {
            moodPicker.clearSelection();
            nextButton.setVisibility(View.GONE);
        } else {
            moodPicker.setSelectedMood(dayEntry.getMood());
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private Button nextButton;

    private DayEntry dayEntry;

    private MoodPicker moodPicker;

    private TextView howAreYouText;

    private boolean isOpenedFromNotification;

    /**
     * The default entry is kept when the bundle holds none. getBoolean yields false when the
     * notification flag is missing.
     */
    private void restoreState(final Bundle saveInstanceState) {
        final DayEntry savedEntry = saveInstanceState.getParcelable("DAY_ENTRY");
        if (savedEntry != null) {
            this.dayEntry = savedEntry;
        }
        isOpenedFromNotification = saveInstanceState.getBoolean("IS_OPENED_FROM_NOTIFICATION");
    }

    private void setMood(final MoodLevel moodLevel) {
        dayEntry.setMood(moodLevel);
    }

    private void updateQuestion() {
        // A past date asks the past-tense question; today asks the present-tense one.
        howAreYouText.setText(DateUtils.isPastDay(dayEntry.getDate()) ?
                R.string.how_were_you : R.string.how_are_you);
    }

    private void openOverview() {
        startActivity(new Intent(this, OverviewActivity.class));
    }

    /**
     * Finishing here means SelectTagsActivity's back action relaunches this screen with the entry
     * rather than returning to this instance.
     */
    final void openSelectTags() {
        Intent intent = new Intent(this, SelectTagsActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMoodSelected(final MoodLevel moodLevel) {
        // Picking a mood sets it and moves straight to the tags screen, without waiting for the
        // next button.
        setMood(moodLevel);
        openSelectTags();
    }

    @Override
    public void onDateSelected(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // A new DayEntry replaces the old one rather than changing its date. The previous mood is
        // therefore not carried to the new date, and the button and question are re-evaluated.
        dayEntry = new DayEntry();
        dayEntry.setDate(calendar);
        updateNextButton();
        updateQuestion();
    }

    @Override
    public void onBackPressed() {
        openOverview();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_mood);

        howAreYouText = (TextView) findViewById(R.id.how_are_you_text);
        nextButton = (Button) findViewById(R.id.next);

        // This today-dated entry is the fallback; restoreState overwrites it only when a saved or
        // passed entry exists.
        dayEntry = new DayEntry();
        dayEntry.setDate(Calendar.getInstance());

        this.moodPicker = new MoodPicker((ViewGroup) findViewById(R.id.mood_picker), this);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            if (getIntent().getExtras() != null) {
                restoreState(getIntent().getExtras());
            }
        }
        // The flag is cleared after tracking. onSaveInstanceState does not write it, so a
        // recreated activity reads false and does not report the open again.
        if (isOpenedFromNotification) {
            NotificationEvents.trackOpenedFromNotification(dayEntry);
            isOpenedFromNotification = false;
        }
        // The date selector starts on the entry's date and reports changes to onDateSelected.
        new DateSelector(this, this).setDate(dayEntry.getDate());

        updateNextButton();
        updateQuestion();

        nextButton.setOnClickListener(new SelectMoodNextClickListener(this));

        // Opening this screen cancels the reminder notification.
        ReminderManager.cancelNotification(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.SELECT_MOOD);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DAY_ENTRY", dayEntry);
    }

}
