package net.syravo.presenter;

import net.syravo.model2.Pair2;

/**
 * Drafts for ids above 0 are stored per entry. New entries, id 0, share one slot.
 */
public interface DraftNoteStorage {
    /**
     * Save a draft note to storage
     *
     * @param id  id of the entry (or 0 for a new entry)
     * @param note the note text to be saved
     */
    void saveNote(long id, String note);

    /**
     * Delete draft note from storage
     *
     * @param id  id of the entry (or 0 for a new entry)
     */
    void deleteNote(long id);

    /**
     * Delete draft note title from storage
     *
     * @param id  id of the entry (or 0 for a new entry)
     */
    void deleteTitle(long id);

    /**
     * Save a draft title to storage
     *
     * @param id  id of the entry (or 0 for a new entry)
     * @param title the title text to be saved
     */
    void saveTitle(long id, String title);

    /**
     * Pulls any draft note/title pair
     *
     * @param id  id of the entry (or 0 for a new entry)
     * @return a String pair containing the title and note
     */
    Pair2<String, String> getDraft(long id);
}
