/*
 * Edits a note title and text for one day entry id and writes them as drafts through the
 * DraftNoteStorage returned by getNotificationModule(). The texts and the id are read in
 * onReadState from the keys NOTE_TITLE, NOTE and DAY_ENTRY_ID, and onSaveInstanceState stores them
 * under the same keys. Drafts are written on each onPause and by saveAndFinish, which the back
 * button and both save buttons call. The saved flag stops further writes after that final save.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import net.syravo.R;
import net.syravo.activities.base.BindingActivity;
import net.syravo.binding.EditNoteBinding;
import net.syravo.presenter.DraftNoteStorage;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.CircleButton;

/**
 * Edits the title and text of a day entry's note.
 */
public class EditDayEntryNoteActivity extends BindingActivity<EditNoteBinding> {

    /**
     * Stays -1 when DAY_ENTRY_ID is absent; onContentReady then logs an error and closes the
     * screen.
     */
    private long dayEntryId;

    /**
     * Set by saveAndFinish after its write, so the onPause that follows finish() skips saveDraft
     * instead of writing the same text twice.
     */
    private boolean saved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitleFilter();
        setupMiniSaveButton();
        setupTextClickListeners();
    }

    private void setupTextClickListeners() {
        binding.mainLayout.setOnClickListener(v -> onNoteClicked(v));
    }

    private void setupMiniSaveButton() {
        CircleButton saveButtonMini = findViewById(R.id.save_button_mini);
        saveButtonMini.setOnClickListener(v -> onSaveMiniClicked(v));
        saveButtonMini.setIconWithTint(ViewUtils.getCompatDrawable(this, R.drawable.ico_tick), R.color.always_white);

        binding.layoutConfirmButton.setOnClickListener(v -> onSaveButtonClicked(v));
    }

    private void setupTitleFilter() {
        // Setup max length
        InputFilter[] maxLengthFilter = new InputFilter[1];
        // Title input is cut off at 100 characters; no filter is set on the note text here.
        maxLengthFilter[0] = new InputFilter.LengthFilter(100);
        binding.noteTitle.setFilters(maxLengthFilter);
    }

    private void onSaveButtonClicked(View v) {
        saveAndFinish();
    }

    private void onSaveMiniClicked(View v) {
        saveAndFinish();
    }

    private void onNoteClicked(View v) {
        focusAndShowKeyboard(binding.note);
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    private void saveAndFinish() {
        saveDraft(getTitleText(), getNoteText());
        saved = true;

        ViewUtils.hideKeyboard(binding.getRoot());

        finish();
    }

    private void focusAndShowKeyboard(EditText editText) {
        // Moves the cursor to the end of the existing text before focusing, so typing continues
        // it.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        ViewUtils.showKeyboardDelayed(editText);
    }

    @Override
    protected void onPause() {
        // Writes on every pause while not yet saved, so leaving the screen without tapping save
        // still keeps the typed text.
        saveDraft(getTitleText(), getNoteText());

        super.onPause();
    }

    private void saveDraft(String title, String note) {
        if (!saved) {
            getDayEntryNoteDao().saveTitle(dayEntryId, title);
            getDayEntryNoteDao().saveNote(dayEntryId, note);
        }
    }

    private DraftNoteStorage getDayEntryNoteDao() {
        return Modules.getInstance().getNotificationModule();
    }

    private String getNoteText() {
        // Both texts are trimmed, so drafts and saved state drop leading and trailing spaces.
        return binding.note.getText().toString().trim();
    }

    private String getTitleText() {
        return binding.noteTitle.getText().toString().trim();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // Day entry is missing
        if (dayEntryId == -1) {
            AppLogger.logRuntimeError(new RuntimeException("Day entry is missing. Should not happen!"));
            finish();
        }
    }

    @Override
    protected EditNoteBinding createBinding() {
        return EditNoteBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);

        binding.noteTitle.setText(savedInstanceState.getString("NOTE_TITLE", ""));
        binding.note.setText(savedInstanceState.getString("NOTE", ""));

        // The title gets focus unless IS_NOTE_TITLE_PRESELECTED is present and false.
        if (savedInstanceState.getBoolean("IS_NOTE_TITLE_PRESELECTED", true)) {
            focusAndShowKeyboard(binding.noteTitle);
        } else {
            focusAndShowKeyboard(binding.note);
        }

        dayEntryId = savedInstanceState.getLong("DAY_ENTRY_ID", -1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("NOTE_TITLE", getTitleText());
        outState.putString("NOTE", getNoteText());
        outState.putLong("DAY_ENTRY_ID", dayEntryId);
    }
}
