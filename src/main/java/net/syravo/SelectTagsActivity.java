/*
 * Second step of recording a day: it shows the chosen mood, lets the user pick tags and type a
 * note, then stores the DayEntry. collectEntry copies the selected tags and trimmed note into the
 * entry before saving, before going back to SelectMoodActivity and before state is saved. A new
 * entry is added and reported to analytics; one already saved is updated. Both cases then notify
 * the storage and open OverviewActivity. Between pause and resume, the note is kept as a draft
 * until the entry is saved or the note is empty.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.syravo.data.DayEntry;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.ParamName;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.utils.DateUtils;
import net.syravo.events.TipsOverlay;
import net.syravo.utils.WordCounter;
import net.syravo.managers.DataManager;
import net.syravo.managers.DayEntryManager;
import net.syravo.views.tags.TagsView;
import net.syravo.views.tags.TagsViewListener;

public class SelectTagsActivity extends BaseTagsActivity
        implements TagsViewListener {

    TagsView tagsView;
    private EditText noteEdit;

    TipsOverlay tipView;

    private void updateQuestionTitle() {
        ((TextView) findViewById(R.id.question_title)).setText(DateUtils.isPastDay(dayEntry.getDate()) ?
                R.string.what_did_you_do :
                R.string.what_have_you_been_up_to);
    }

    /**
     * This becomes true once saveEntry has run, so the onPause that follows clears the draft
     * instead of keeping it.
     */
    private boolean saved = false;

    DayEntry dayEntry;

    private void restoreState(final Bundle saveInstanceState) {
        this.dayEntry = saveInstanceState.getParcelable("DAY_ENTRY");
    }

    /**
     * The tag count is sent both as the NUMBER_OF_ACTIVITIES parameter and as the event value,
     * with the mood name as label. For 3 tags and a 12-word note, the parameters are "3" and "12".
     */
    private void trackDayEntry(final DayEntry dayEntry) {
        final String numberOfTags =
                dayEntry.getTags() == null ? "0" : String.valueOf(dayEntry.getTags().size());
        final AnalyticsParam numberOfTagsParam =
                new AnalyticsParam(ParamName.NUMBER_OF_ACTIVITIES, numberOfTags);

        final String numberOfCharacters =
                String.valueOf(WordCounter.countWords(dayEntry.getNote()));
        final AnalyticsParam numberOfCharactersParam =
                new AnalyticsParam(ParamName.NUMBER_OF_WORDS, numberOfCharacters);

        Analytics.trackEventWithValue(AnalyticsEvent.DAY_ENTRY_CREATED,
                dayEntry.getMood().name(),
                dayEntry.getTags().size(),
                new AnalyticsParam[]{numberOfTagsParam, numberOfCharactersParam});

        // A DayEntryCreatedTask for the same entry is also handed to the background tracker.
        Analytics.trackInBackground(new DayEntryCreatedTask(dayEntry));
    }

    @Override
    public void onEditTagsClicked() {
        startActivity(new Intent(this, EditTagsActivity.class));
    }

    /**
     * The draft is cleared after a save or when the trimmed note is empty; otherwise the current
     * text is stored. Typing "walk" and leaving the screen keeps "walk" for the next resume.
     */
    private void saveNote() {
        String note = noteText();
        if ((saved) || note.length() == 0) {
            dayEntryManager().clearDraftNote();
        } else {
            dayEntryManager().saveDraftNote(note);
        }
    }

    private void restoreNote() {
        // onResume runs after onCreate, so an existing draft replaces the note that onCreate
        // copied from the entry.
        String note = dayEntryManager().getDraftNote();
        if (note != null) {
            noteEdit.setText(note);
        }
    }

    private DayEntryManager dayEntryManager() {
        return DataManager.getInstance().getDayEntryManager();
    }

    final void saveEntry() {
        collectEntry();

        // isSaved picks update versus add, and only newly added entries are tracked to analytics.
        if (dayEntry.isSaved()) {
            DataManager.getInstance().getEntryStorage().updateEntry(dayEntry);
        } else {
            DataManager.getInstance().getEntryStorage().addEntry(dayEntry);
            trackDayEntry(dayEntry);
        }
        // This is set before openOverview finishes the activity, so the onPause that follows
        // clears the draft.
        saved = true;

        DataManager.getInstance().getEntryStorage().onEntrySaved(dayEntry);

        openOverview();
    }

    private String noteText() {
        // Trimming makes a whitespace-only note count as empty in saveNote and collectEntry.
        return noteEdit.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        openSelectMood();
    }

    final void openSelectMood() {
        // Tags and note are collected first, so returning to the mood screen keeps what was
        // entered here.
        collectEntry();
        Intent intent = new Intent(this, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        startActivity(intent);
        finish();
    }

    private void collectEntry() {
        List tags = tagsView.getSelectedTags();
        dayEntry.setTags(tags);
        dayEntry.setNote(noteText());
    }

    private void openOverview() {
        startActivity(new Intent(this, OverviewActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the launching intent. The entry must carry a mood,
        // because onCreate reads its icon.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            if (getIntent().getExtras() != null) {
                restoreState(getIntent().getExtras());
            }
        }

        setContentView(R.layout.activity_select_tags);

        findViewById(R.id.back_button).setOnClickListener(new SelectTagsBackClickListener(this));
        ((ImageView) findViewById(R.id.mood_image))
                .setImageResource(dayEntry.getMood().getIconResource());
        ((Button) findViewById(R.id.save_button)).setOnClickListener(new SelectTagsSaveClickListener(this));

        noteEdit = (EditText) findViewById(R.id.note);
        noteEdit.setText(dayEntry.getNote());

        tagsView = new TagsView((LinearLayout) findViewById(R.id.rows_with_tags));
        tagsView.setListener(this);
        updateQuestionTitle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveNote();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.SELECT_ACTIVITIES);
        restoreNote();
        // Tags are loaded again on every resume, including after returning from EditTagsActivity.
        DataManager.getInstance().getEntryStorage()
                .loadTags(new SelectTagsDataListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Collecting first stores the current tags and note in the bundle, so they survive
        // recreation.
        collectEntry();

        outState.putParcelable("DAY_ENTRY", dayEntry);
    }
}
