/*
 * Links an inline note field with a title-and-note summary and an external editor activity,
 * keeping the draft in shared draft storage keyed by the day entry id. init sets the default title
 * and text and mirrors typing into the stored text. load reads any saved draft and picks which
 * views are visible. openEditor launches the editor, and onActivityResult reloads the draft from
 * storage afterwards, so the editor has to store its changes as a draft for them to appear here.
 * Subclasses supply the entry id, the defaults and an optional focus callback.
 */
package net.syravo.note.field;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import net.syravo.activities.EditDayEntryNoteActivity;
import net.syravo.model2.Pair2;
import net.syravo.presenter.DraftNoteStorage;
import net.syravo.presenter.Modules;

/**
 * Handles note activity flow on certain screens
 */

public abstract class NoteField implements ActivityResultCallback<ActivityResult> {

    private TextView noteView;
    private String noteText;

    private TextView titleView;
    private String noteTitle;

    private View container;

    private EditText noteField;

    private ActivityResultLauncher<Intent> editLauncher;

    /**
     * When false, save() writes nothing; deleteNote is not affected.
     */
    private boolean saveEnabled = true;

    /**
     * Any focus change on the inline field, gained or lost, runs the subclass's focus callback.
     */
    public NoteField(EditText noteReflection, TextView titleNoteView, TextView noteView, View container) {
        this.noteField = noteReflection;
        this.titleView = titleNoteView;
        this.noteView = noteView;
        this.container = container;

        noteReflection.setOnFocusChangeListener((view, hasFocus) -> {
            onFocusChanged(view, hasFocus);
        });
    }

    /**
     * The value is written to both the summary view and the inline field. Once the watcher from
     * initViews is attached, setting the field's text fires it, which stores the same string
     * again.
     */
    private void setNoteText(String noteText) {
        this.noteText = noteText;

        noteView.setText(noteText);
        noteField.setText(noteText);
    }

    private void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;

        titleView.setText(noteTitle);
    }

    private Context getContext() {
        return titleView.getContext();
    }

    private DraftNoteStorage getEntryManager() {
        return Modules.getInstance().getNotificationModule();
    }

    protected abstract long getDayEntryId();

    protected abstract String getDefaultNoteTitle();

    protected abstract String getDefaultNoteText();

    /**
     * The watcher is attached before the defaults are set, so from then on noteText always follows
     * what is in the inline field.
     */
    private void initViews() {
        noteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                NoteField.this.noteText = editable.toString();
            }
        });

        setNoteTitle(getDefaultNoteTitle());
        setNoteText(getDefaultNoteText());
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        runFocusCallback();
    }

    private void onAddClicked(View view) {
        openEditor(true);
    }

    protected abstract Runnable getFocusCallback();

    /**
     * A subclass may return null when it needs no focus handling.
     */
    private void runFocusCallback() {
        Runnable callback = getFocusCallback();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * An empty title means inline mode: only the edit field shows and the container is not
     * clickable. Otherwise the summary shows, the note line is hidden when the text is empty, and
     * tapping the container opens the editor with the title preselected. Only the exact empty
     * string counts as empty, so a null title takes the summary branch.
     */
    private void updateVisibility() {
        boolean titleEmpty = "".equals(getNoteTitle());
        boolean textEmpty = "".equals(getNoteText());

        if (titleEmpty) {
            noteView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            noteField.setVisibility(View.VISIBLE);

            container.setOnClickListener(null);
            container.setClickable(false);
        } else {
            noteView.setVisibility(textEmpty ? View.GONE : View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            noteField.setVisibility(View.GONE);

            container.setOnClickListener(view -> onAddClicked(view));
            container.setClickable(true);
        }
    }

    /**
     * Only non-null draft parts replace the current values, so a missing title or text keeps its
     * default from init.
     */
    private void loadSavedNote() {
        Pair2<String, String> noteData = getEntryManager().getDraft(getDayEntryId());
        if (noteData.first != null) {
            setNoteTitle(noteData.first);
        }

        if (noteData.second != null) {
            setNoteText(noteData.second);
        }
    }

    private void saveNote(String title, String text) {
        if (saveEnabled) {
            getEntryManager().saveTitle(getDayEntryId(), title);
            getEntryManager().saveNote(getDayEntryId(), text);
        }
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    /**
     * Removes both parts of the draft even when saving is disabled.
     */
    public void deleteNote() {
        getEntryManager().deleteTitle(getDayEntryId());
        getEntryManager().deleteNote(getDayEntryId());
    }

    public String getNoteText() {
        return noteText;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void init() {
        initViews();
    }

    /**
     * The result code is not checked; the draft is always re-read. Unlike load, a missing part
     * becomes "" here, and an empty title therefore switches back to inline mode.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        Pair2<String, String> note = getEntryManager().getDraft(getDayEntryId());

        setNoteTitle(note.first != null ? note.first : "");
        setNoteText(note.second != null ? note.second : "");

        updateVisibility();
    }

    public void save() {
        saveNote(getNoteTitle(), getNoteText());
    }

    public void load() {
        loadSavedNote();
        updateVisibility();
    }

    /**
     * setEditLauncher must be called first, or the launcher is null here.
     */
    public void openEditor(boolean preselectTitle) {
        Intent intent = new Intent(getContext(), EditDayEntryNoteActivity.class);
        intent.putExtra("NOTE_TITLE", getNoteTitle());
        intent.putExtra("NOTE", getNoteText());
        intent.putExtra("DAY_ENTRY_ID", getDayEntryId());
        intent.putExtra("IS_NOTE_TITLE_PRESELECTED", preselectTitle);
        editLauncher.launch(intent);
    }

    public void setEditLauncher(ActivityResultLauncher<Intent> editLauncher) {
        this.editLauncher = editLauncher;
    }
}
