/*
 * Parcelable value holding one photo path, compared and hashed by that path, so two instances with
 * the same path, or both with null, are equal. The parcel carries only that string: writeToParcel
 * writes it and CREATOR reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A picture of the shared entry that the share card can show: the path of the entry's photo file. */
public class MoodInfo implements Parcelable {

    public String path;

    public MoodInfo(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance with an equal path also counts as equal, because instanceof accepts
        // subclasses.
        return o instanceof MoodInfo && Objects.equals(path, ((MoodInfo) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    public static final Creator<MoodInfo> CREATOR = new Creator<MoodInfo>() {
        @Override
        public MoodInfo createFromParcel(Parcel in) {
            return new MoodInfo(in.readString());
        }

        @Override
        public MoodInfo[] newArray(int size) {
            return new MoodInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
