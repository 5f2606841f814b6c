/*
 * Holds an entry's date, note title, note and mood as a Memory, and writes them to a Parcel and
 * back. The parcel order is date, title, note, mood, and createFromParcel reads them in that same
 * order, so the two methods must change together.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;

/**
 * A memory made of an entry's note: its title, text and mood. Parcelable, so the full-screen
 * note keeps it across recreation.
 */
public class JournalMemory extends Memory implements Parcelable {
    public final String title;
    public final String note;
    public final Mood mood;

    public JournalMemory(DayEntry entry) {
        this(entry.getDate(), entry.getNoteTitle(), entry.getNote(), entry.getMood());
    }

    public JournalMemory(LocalDate date, String title, String note, Mood mood) {
        super(date);
        this.title = title;
        this.note = note;
        this.mood = mood;
    }

    public String getNote() {
        return note;
    }

    /** The mood's name. */
    public String getSubtitle(Context context) {
        // A null mood gives an empty subtitle instead of a failure.
        return mood == null ? "" : mood.getLabel(context);
    }

    /** Text on the mood-coloured background is white. */
    public int getTextColor(Context context) {
        return context.getColor(android.R.color.white);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date travels as a long day count from the epoch and is rebuilt with
        // LocalDate.ofEpochDay.
        dest.writeLong(date.toEpochDay());
        dest.writeString(title);
        dest.writeString(note);
        dest.writeParcelable(mood, flags);
    }

    public static final Creator<JournalMemory> CREATOR = new Creator<JournalMemory>() {
        @Override
        public JournalMemory createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the two readString calls yield
            // title first and then note, matching the write order.
            return new JournalMemory(LocalDate.ofEpochDay(in.readLong()), in.readString(), in.readString(),
                    in.readParcelable(Mood.class.getClassLoader()));
        }

        @Override
        public JournalMemory[] newArray(int size) {
            return new JournalMemory[size];
        }
    };
}
