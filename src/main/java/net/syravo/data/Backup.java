package net.syravo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A backup kept in the cloud by the older backup screens: its Drive file id, its JSON content
 * and when it was made. Screens keep it across recreation as a Parcelable.
 */
public class Backup implements Parcelable {

    private final String id;
    private final String content;
    private final Date date;

    public Backup(String id, String content, Date date) {
        this.id = id;
        this.content = content;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Date getDate() {
        return date;
    }

    public Date getCreatedDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeLong(date.getTime());
    }

    public static final Creator<Backup> CREATOR = new Creator<Backup>() {
        @Override
        public Backup createFromParcel(Parcel source) {
            return new Backup(source.readString(), source.readString(), new Date(source.readLong()));
        }

        @Override
        public Backup[] newArray(int size) {
            return new Backup[size];
        }
    };
}
