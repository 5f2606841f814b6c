package net.syravo.managers;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.data.DayEntry;

/**
 * Unsaved notes of the old-version entry screens: the draft of a new entry, and a stored note per
 * entry being edited (keyed by the entry's date and time).
 */
public class DayEntryManager {

    public String getDraftNote() {
        return AppPreferences.getValue(AppPreferences.draftNoteNewEntry);
    }

    public void saveDraftNote(String note) {
        AppPreferences.putValue(AppPreferences.draftNoteNewEntry, note);
    }

    public void clearDraftNote() {
        AppPreferences.putValue(AppPreferences.draftNoteNewEntry, null);
    }

    public String getNote(DayEntry dayEntry) {
        return AppPreferences.getValue(noteKey(dayEntry));
    }

    public void setNote(DayEntry dayEntry, String note) {
        AppPreferences.putValue(noteKey(dayEntry), note);
    }

    public void removeNote(DayEntry dayEntry) {
        AppPreferences.putValue(noteKey(dayEntry), null);
    }

    private static PreferenceKey<String> noteKey(DayEntry dayEntry) {
        return new PreferenceKey<>("DRAFT_NOTE_" + dayEntry.getDateTime().getTimeInMillis(), String.class, null);
    }
}
