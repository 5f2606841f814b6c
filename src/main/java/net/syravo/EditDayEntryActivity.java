/*
 * Edits one day entry taken from saved state or launch extras, filling the mood picker, tag rows,
 * note field and time picker from it in onCreate. On save, updateEntryFromViews copies the tags,
 * note and picked time back before the entries-and-tags manager updates and refreshes the entry.
 * Separately, the typed note is kept as a draft in the day entry manager on each pause and loaded
 * again on resume. The draft is dropped once the entry has been saved or the note is empty.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.List;

import net.syravo.data.DayEntry;
import net.syravo.data.MoodLevel;
import net.syravo.data.analytics.EventParameter;
import net.syravo.data.analytics.EventType;
import net.syravo.data.analytics.ParameterKey;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.utils.DateUtils;
import net.syravo.utils.WordCounter;
import net.syravo.managers.DataManager;
import net.syravo.managers.DayEntryManager;
import net.syravo.views.MoodPickListener;
import net.syravo.views.MoodPicker;
import net.syravo.views.pickers.ActivityPicker;
import net.syravo.views.tags.TagRows;
import net.syravo.views.tags.TagRowsListener;

public class EditDayEntryActivity extends BaseEditActivity implements MoodPickListener, TagRowsListener {

    /**
     * DayEntry which we are currently editing.
     */
    DayEntry dayEntry;

    /**
     * Reference to tagRows from UI.
     */
    TagRows tagRows;

    private ActivityPicker activityPicker;
    private EditText noteInput;

    private boolean isSaved = false;

    private void restoreDayEntry(Bundle savedInstanceState) {
        dayEntry = savedInstanceState.getParcelable("DAY_ENTRY");
    }

    /**
     * Log event when day entry was edited.
     */
    private void logDayEntryEdited(DayEntry dayEntry) {
        // A null activity list is logged as "0" rather than failing on size().
        String numberOfActivities = dayEntry.getActivities() == null ? "0" : String.valueOf(dayEntry.getActivities().size());
        EventParameter activitiesParam = new EventParameter(ParameterKey.NUMBER_OF_ACTIVITIES, numberOfActivities);

        String numberOfWords = String.valueOf(WordCounter.countWords(dayEntry.getNote()));
        EventParameter wordsParam = new EventParameter(ParameterKey.NUMBER_OF_WORDS, numberOfWords);

        // For an entry three days back, value is "3 days old" and 3 is also passed as the numeric
        // value.
        int daysAgo = DateUtils.daysSince(dayEntry.getDateTime());
        String value = String.valueOf(daysAgo + " days old");
        Analytics.logEvent(EventType.DAY_ENTRY_EDITED, value, daysAgo, new EventParameter[]{activitiesParam, wordsParam});
    }

    /**
     * Store the unsaved note, or drop it once the entry has been saved.
     */
    private void saveDayEntry() {
        String text = getNoteText();
        // An unsaved "hi" is stored as a draft; an empty note, or any note after a save, removes
        // the draft.
        if (!isSaved && text.length() > 0) {
            getDayEntryManager().setNote(dayEntry, text);
        } else {
            getDayEntryManager().removeNote(dayEntry);
        }
    }

    /**
     * Sets the stored note, if any, into the note view.
     */
    private void loadNote() {
        // Runs in onResume after onCreate filled the field, so a stored draft replaces the entry's
        // own note; null leaves it untouched.
        String text = getDayEntryManager().getNote(this.dayEntry);
        if (text != null) {
            noteInput.setText(text);
        }
    }

    private DayEntryManager getDayEntryManager() {
        return DataManager.getInstance().getDayEntryManager();
    }

    final void onSaveClicked() {
        // Must run before the update so the manager stores the values currently in the views.
        updateEntryFromViews();

        // Actually update the day entry
        DataManager.getInstance().getEntriesAndTagsManager().updateDayEntry(dayEntry);

        // Refresh
        DataManager.getInstance().getEntriesAndTagsManager().refreshDayEntry(dayEntry);

        logDayEntryEdited(dayEntry);

        // Set before onBackPressed, so the onPause that follows removes the draft instead of
        // storing it again.
        isSaved = true;
        onBackPressed();
    }

    /**
     * Update edited day entry with values from views.
     */
    private void updateEntryFromViews() {
        List selectedTags = tagRows.getSelectedTags();
        dayEntry.setActivities(selectedTags);
        dayEntry.setNote(getNoteText());

        Calendar calendar = Calendar.getInstance();
        // Only the picker's milliseconds are used, placed into a Calendar in the default time
        // zone.
        calendar.setTimeInMillis(activityPicker.getSelectedMillis());
        dayEntry.setDateTime(calendar);
    }

    /**
     * Return text entered by user, trimmed.
     */
    private String getNoteText() {
        return noteInput.getText().toString().trim();
    }

    @Override
    public void onMoodSelected(MoodLevel moodLevel) {
        dayEntry.setMoodLevel(moodLevel);
    }

    @Override
    public void onManageTagsClicked() {
        startActivity(new Intent(this, EditTagsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreDayEntry(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreDayEntry(getIntent().getExtras());
        }

        setContentView(R.layout.activity_edit_day_entry);

        activityPicker = new ActivityPicker(this, null);
        // Requires dayEntry from saved state or extras; there is no fallback when neither holds a
        // DAY_ENTRY.
        activityPicker.setDate(dayEntry.getDateTime());

        MoodPicker moodPicker = new MoodPicker ((ViewGroup) findViewById(R.id.mood_picker), this);
        moodPicker.setMood(dayEntry.getMoodLevel());

        tagRows = new TagRows ((LinearLayout) findViewById(R.id.rows_with_tags));
        tagRows.setListener(this);

        noteInput = (EditText) findViewById(R.id.note);
        noteInput.setText(dayEntry.getNote());

        Button saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDayEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(ScreenName.EDIT_DAY_ENTRY);

        DataManager.getInstance().getEntriesAndTagsManager().loadAll(new DayEntryTagsCallback(this));

        loadNote();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the views into dayEntry before parcelling, so a recreated activity keeps the
        // edits instead of the launch values.
        updateEntryFromViews();
        outState.putParcelable("DAY_ENTRY", dayEntry);
    }
}
