/*
 * Parcelable pair of an entry photo's asset and its file, written to a parcel as the asset
 * followed by the file's path.
 */
package net.syravo.ui.photos;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import net.syravo.asset.Asset;

/** A photo of an entry: its asset and its file. */
public class PhotoData implements Parcelable {

    private final Asset photo;
    private final File file;

    public PhotoData(Asset photo, File file) {
        this.photo = photo;
        this.file = file;
    }

    public Asset getPhoto() {
        return photo;
    }

    public File getFile() {
        return file;
    }

    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel writes them, asset first and then path,
            // and a null path comes back as a null file.
            Asset photo = in.readParcelable(Asset.class.getClassLoader());
            String path = in.readString();
            return new PhotoData(photo, path != null ? new File(path) : null);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photo, flags);
        // A missing file is written as a null string, which createFromParcel turns back into null.
        dest.writeString(file != null ? file.getPath() : null);
    }
}
