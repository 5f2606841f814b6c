package unnamed;

import android.content.Context;

import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;

/**
 * A memory made of an entry's note: its title, text and mood.
 */
public class JournalMemory extends Memory {
    public final String title;
    public final String note;
    public final Mood mood;

    public JournalMemory(DayEntry entry) {
        super(entry.getDate());
        this.title = entry.getNoteTitle();
        this.note = entry.getNote();
        this.mood = entry.getMood();
    }

    public String getNote() {
        return note;
    }

    /** The mood's name. */
    public String getSubtitle(Context context) {
        return mood == null ? "" : mood.getLabel(context);
    }

    /** Text on the mood-coloured background is white. */
    public int getTextColor(Context context) {
        return context.getColor(android.R.color.white);
    }
}
