/*
 * Holds an editable entry in mutable fields. Each pair of accessors, such as getMood and
 * getMoodLevel or getTags and getActivities, reads and writes the same field. toEntry copies the
 * entry into the current-version model entry. The Parcelable methods write and read it field by
 * field.
 */
package net.syravo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.model.tag.Tag;

/**
 * The day entry of the old-version entry screens (mood step, tags step, edit form): one of the
 * five fixed moods, a date and time, tags and a note. It is stored as a current entry
 * (toEntry); an entry id above 0 means it is saved.
 */
public class DayEntry implements Parcelable {

    private long entryId;
    private MoodLevel mood;
    private Calendar date;
    /**
     * Starts as an empty list, which the Parcel constructor relies on when it reads the tags into
     * it.
     */
    private List<Tag> tags = new ArrayList<>();
    private String note;

    public DayEntry() {
    }

    public boolean isSaved() {
        // An id of 0 (the value before setEntryId) or any negative id counts as unsaved.
        return entryId > 0;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public MoodLevel getMood() {
        return mood;
    }

    public void setMood(MoodLevel mood) {
        this.mood = mood;
    }

    public MoodLevel getMoodLevel() {
        return mood;
    }

    public void setMoodLevel(MoodLevel mood) {
        this.mood = mood;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public Calendar getDateTime() {
        return date;
    }

    public void setDateTime(Calendar date) {
        this.date = date;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public List<Tag> getActivities() {
        return tags;
    }

    public void setActivities(List<Tag> tags) {
        this.tags = tags;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** The current-version entry with this mood, date, tags and note (and id, once saved). */
    public net.syravo.model.DayEntry toEntry() {
        // The mood goes through its predefined mood to the current Mood; the date Calendar is
        // passed on as it is.
        net.syravo.model.DayEntry entry = new net.syravo.model.DayEntry(mood.getPredefinedMood().toMood(), date);
        // The id is copied only when it is above 0; otherwise the model entry keeps whatever id
        // its constructor gave it.
        if (isSaved()) {
            entry.setEntryId(entryId);
        }
        // The tag list is copied, so later changes to this entry's list do not reach the model
        // entry.
        entry.setTags(new ArrayList<>(tags));
        entry.setNote(note);
        return entry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(entryId);
        // A null mood and a null date are written as -1 and read back as null by the Parcel
        // constructor. The mood is kept by ordinal, so reading needs MoodLevel's constants in the
        // same order.
        dest.writeInt(mood == null ? -1 : mood.ordinal());
        dest.writeLong(date == null ? -1 : date.getTimeInMillis());
        dest.writeTypedList(tags);
        dest.writeString(note);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, mood, date, tags, note.
     */
    protected DayEntry(Parcel in) {
        entryId = in.readLong();
        int moodIndex = in.readInt();
        mood = moodIndex < 0 ? null : MoodLevel.values()[moodIndex];
        long millis = in.readLong();
        if (millis != -1) {
            // A new Calendar in the default time zone, set to the stored instant.
            date = Calendar.getInstance();
            date.setTimeInMillis(millis);
        }
        in.readTypedList(tags, Tag.CREATOR);
        note = in.readString();
    }

    public static final Creator<DayEntry> CREATOR = new Creator<DayEntry>() {
        @Override
        public DayEntry createFromParcel(Parcel in) {
            return new DayEntry(in);
        }

        @Override
        public DayEntry[] newArray(int size) {
            return new DayEntry[size];
        }
    };
}
