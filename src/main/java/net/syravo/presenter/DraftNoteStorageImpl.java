/*
 * Keeps unsaved note text and titles in AppPreferences. A positive id maps to its own keys,
 * DRAFT_NOTE_EDIT_ENTRY_<id> and DRAFT_NOTE_TITLE_EDIT_ENTRY_<id>, while an id of 0 or less shares
 * the single new-entry keys. Saving a draft for an existing entry first prunes older per-entry
 * keys of the same kind. getDraft returns the title first and the note second.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.model2.Pair2;

public class DraftNoteStorageImpl implements DraftNoteStorage {
    @Override
    public void saveNote(long id, String note) {
        if (isValidId(id)) {
            // Pruning runs before the write, so the key being saved ends up stored even if it was
            // among those removed. Up to four per-entry keys can exist afterwards, and which three
            // survive the prune depends on the order getKeysWithPrefix returns.
            removeDraftEntries("DRAFT_NOTE_EDIT_ENTRY_");
            AppPreferences.putValue(draftNoteKey(id), note);
        } else {
            AppPreferences.putValue(AppPreferences.draftNoteNewEntry, note);
        }
    }

    @Override
    public void deleteNote(long id) {
        if (isValidId(id)) {
            AppPreferences.removeKey(draftNoteKey(id));
        } else {
            // The new-entry slot is cleared by writing null into it rather than by removing the
            // key, unlike the per-entry branch above.
            AppPreferences.putValue(AppPreferences.draftNoteNewEntry, null);
        }
    }

    @Override
    public void deleteTitle(long id) {
        if (isValidId(id)) {
            AppPreferences.removeKey(draftNoteTitleKey(id));
        } else {
            AppPreferences.putValue(AppPreferences.draftNoteTitleNewEntry, null);
        }
    }

    @Override
    public void saveTitle(long id, String title) {
        if (isValidId(id)) {
            removeDraftEntries("DRAFT_NOTE_TITLE_EDIT_ENTRY_");
            AppPreferences.putValue(draftNoteTitleKey(id), title);
        } else {
            AppPreferences.putValue(AppPreferences.draftNoteTitleNewEntry, title);
        }
    }

    @Override
    public Pair2<String, String> getDraft(long id) {
        return isValidId(id) ?
                new Pair2<>(getDraftTitle(id), getDraftNote(id)) :
                new Pair2<>(AppPreferences.getValue(AppPreferences.draftNoteTitleNewEntry), AppPreferences.getValue(AppPreferences.draftNoteNewEntry));
    }

    private String getDraftNote(long id) {
        return AppPreferences.getValue(draftNoteKey(id));
    }

    private String getDraftTitle(long id) {
        return AppPreferences.getValue(draftNoteTitleKey(id));
    }

    private AppPreferences.PreferenceKey<String> draftNoteKey(long id) {
        // Example: id 42 gives the key DRAFT_NOTE_EDIT_ENTRY_42 with a null default value; the
        // title key for the same id differs only in its prefix.
        return new AppPreferences.PreferenceKey<>("DRAFT_NOTE_EDIT_ENTRY_" + id, String.class, null);
    }

    private AppPreferences.PreferenceKey<String> draftNoteTitleKey(long id) {
        return new AppPreferences.PreferenceKey<>("DRAFT_NOTE_TITLE_EDIT_ENTRY_" + id, String.class, null);
    }

    private boolean isValidId(long id) {
        return id > 0;
    }

    // Keeps only the first three stored drafts with the given prefix
    private void removeDraftEntries(String prefix) {
        List<String> keys = AppPreferences.getKeysWithPrefix(prefix);
        if (keys.size() > 3) {
            for (int i = 3; i < keys.size(); i++) {
                String key = keys.get(i);
                AppPreferences.removeKey(new AppPreferences.PreferenceKey<>(key, String.class, null));
            }
        }
    }

}
