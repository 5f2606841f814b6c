package net.syravo.ui.notes;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.EditDayEntryNoteActivity;
import net.syravo.model2.Pair2;
import net.syravo.presenter.DraftNoteStorage;
import net.syravo.presenter.Modules;

/**
 * The note of the entry being edited, shown in the note box (note_title, note). A tap opens the
 * note screen, which keeps its text as a draft under the entry's id; back here the draft is read.
 */
public abstract class NoteEditor implements ActivityResultCallback<ActivityResult> {

    private final View layout;
    private ActivityResultLauncher<Intent> launcher;
    private String noteTitle;
    private String note;
    private boolean changed;
    private List<String> tagNames = new ArrayList<>();

    public NoteEditor(View layout) {
        this.layout = layout;
        layout.setOnClickListener(v -> openNoteScreen());
    }

    private boolean active = true;

    /** The entry whose draft this is (0 for a new entry); screens name it getEntryId or getDayEntryId. */
    protected long getEntryId() {
        return getDayEntryId();
    }

    protected long getDayEntryId() {
        return 0;
    }

    protected abstract String getInitialNote();

    protected abstract String getInitialNoteTitle();

    public void setActivityResultLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void setResultLauncher(ActivityResultLauncher launcher) {
        setActivityResultLauncher(launcher);
    }

    public void init() {
        refresh();
    }

    /** An inactive editor (its entry saved or discarded) no longer reads drafts. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Shows the note: the edited one once changed, else the entry's. */
    public void refresh() {
        if (!changed) {
            noteTitle = getInitialNoteTitle();
            note = getInitialNote();
        }
        TextView titleView = layout.findViewById(R.id.note_title);
        TextView noteView = layout.findViewById(R.id.note);
        titleView.setText(noteTitle);
        titleView.setVisibility(TextUtils.isEmpty(noteTitle) ? View.GONE : View.VISIBLE);
        noteView.setText(note);
    }

    private void openNoteScreen() {
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(layout.getContext(), EditDayEntryNoteActivity.class);
        intent.putExtra("DAY_ENTRY_ID", getEntryId());
        intent.putExtra("NOTE_TITLE", noteTitle);
        intent.putExtra("NOTE", note);
        launcher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        readDraft();
    }

    public void onResume() {
        readDraft();
    }

    public void onPause() {
    }

    private void readDraft() {
        if (!active) {
            return;
        }
        Pair2<String, String> draft = getDraftStorage().getDraft(getEntryId());
        if (draft != null && (draft.first != null || draft.second != null)) {
            noteTitle = draft.first;
            note = draft.second;
            changed = true;
        }
        refresh();
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** Drops the draft once the entry is saved. */
    public void cleanUp() {
        getDraftStorage().deleteTitle(getEntryId());
        getDraftStorage().deleteNote(getEntryId());
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getNote() {
        return note;
    }

    /** The names of the user's activities, offered while writing. */
    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    private static DraftNoteStorage getDraftStorage() {
        return Modules.getInstance().getNotificationModule();
    }
}
