/*
 * Carries a recording's file path through a Parcel: writeToParcel writes only the path string, and
 * CREATOR reads it back through the one-argument constructor, so both sides keep a single-string
 * layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A voice memo kept with an entry form: the path of its recorded file. */
public class AudioRecord implements Parcelable {

    public String path;

    public AudioRecord() {
    }

    public AudioRecord(String path) {
        this.path = path;
    }

    public static final Creator<AudioRecord> CREATOR = new Creator<AudioRecord>() {
        @Override
        public AudioRecord createFromParcel(Parcel in) {
            return new AudioRecord(in.readString());
        }

        @Override
        public AudioRecord[] newArray(int size) {
            return new AudioRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read in createFromParcel, in the same order.
        dest.writeString(path);
    }
}
