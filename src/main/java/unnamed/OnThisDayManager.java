package unnamed;

import java.util.HashSet;

import net.syravo.data.moods.MoodGroup;

/** On-this-day settings: the mood groups whose days are shown. */
public interface OnThisDayManager {

    /** The chosen mood groups; a new set the caller may change. */
    HashSet<MoodGroup> getMoodFilter();

    /** Tells the screens watching the on-this-day data that the settings changed. */
    void notifySettingsChanged();

    /** The days in earlier years on the given day that have entries, newest first. */
    void loadEntries(java.time.LocalDate date, boolean withNotes, boolean withPhotos, ResultCallback callback);

    /** Memories of the given day in earlier years, newest first, handed to the callback. */
    void findMemories(java.time.LocalDate date, boolean withNotes, boolean withPhotos, LoadCallback2 callback);
}
