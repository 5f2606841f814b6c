/*
 * Describes one photo file with its checksum and a load state worked out at construction from
 * whether the file is readable. The File constructor marks an unreadable file INVALID. The Asset
 * constructor marks it DOWNLOADING unless the asset reports -1 for both its device and cloud
 * state. Instances are Parcelable, writing file, checksum and state in that order and reading them
 * back the same way; equals and hashCode cover all three fields.
 */
package net.syravo.photo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.syravo.asset.Asset;
import net.syravo.util.AppLogger;

public class PhotoInfo implements Parcelable {

    /**
     * Source-retention IntDef, so only lint checks these values; nothing limits the int at
     * runtime.
     */
    @IntDef({State.READY, State.DOWNLOADING, State.INVALID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int READY = 0;
        int DOWNLOADING = 1;
        int INVALID = 2;
    }

    private File file;
    private String checksum;

    @State
    private int state;

    public PhotoInfo(File file, String checksum) {
        this.checksum = checksum;
        this.file = file;
        // The state is fixed here; a file that appears or disappears later does not change it.
        if ((file.exists() && this.file.canRead())) {
            this.state = State.READY;
        } else {
            this.state = State.INVALID;
        }
    }

    public PhotoInfo(Asset asset, File file) {
        this.checksum = asset.getChecksum();
        this.file = file;
        if ((file.exists() && this.file.canRead())) {
            this.state = State.READY;
        } else {
            // Only when both asset states equal -1 is the photo INVALID; any other combination
            // leaves it DOWNLOADING.
            boolean isNotInCloud = asset.getDeviceState() == -1 && asset.getCloudState() == -1;
            if (isNotInCloud) {
                this.state = State.INVALID;
            } else {
                this.state = State.DOWNLOADING;
            }
        }
    }

    public String getChecksum() {
        return checksum;
    }

    public File getFile() {
        return file;
    }

    @State
    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoInfo)) return false;

        PhotoInfo photoInfo = (PhotoInfo) o;

        // Because state is compared, the same file and checksum in different states are not equal.
        if (state != photoInfo.state) return false;
        if (!file.equals(photoInfo.file)) return false;
        return checksum.equals(photoInfo.checksum);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with the usual 31 multiplier, so equal
        // objects hash alike.
        int result = file.hashCode();
        result = 31 * result + checksum.hashCode();
        result = 31 * result + state;
        return result;
    }

    /* Parcelable implementation */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the reading order in the Parcel constructor.
        dest.writeSerializable(this.file);
        dest.writeString(this.checksum);
        dest.writeInt(this.state);
    }

    protected PhotoInfo(Parcel in) {
        File f = (File) in.readSerializable();
        String c = in.readString();
        int s = in.readInt();

        // A damaged parcel yields an INVALID placeholder with an empty path and checksum instead
        // of throwing.
        if (f == null || c == null) {
            // This should never happen
            AppLogger.logRuntimeError(new RuntimeException("Unable to read parcelable. Should not happen!"));
            this.file = new File("");
            this.checksum = "";
            this.state = State.INVALID;
        } else {
            this.file = f;
            this.checksum = c;
            this.state = s;
        }
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

}
