package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Parcel form of PhotoData (Parcels.wrap finds it by name): the file's path, or null.
 */
public class PhotoData$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<PhotoData> {

    public static final Parcelable.Creator<PhotoData$$Parcelable> CREATOR = new Parcelable.Creator<PhotoData$$Parcelable>() {
        @Override
        public PhotoData$$Parcelable createFromParcel(Parcel parcel) {
            String path = parcel.readString();
            return new PhotoData$$Parcelable(path == null ? null : new PhotoData(new File(path)));
        }

        @Override
        public PhotoData$$Parcelable[] newArray(int size) {
            return new PhotoData$$Parcelable[size];
        }
    };

    private final PhotoData photoData;

    public PhotoData$$Parcelable(PhotoData photoData) {
        this.photoData = photoData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(photoData == null || photoData.file == null ? null : photoData.file.getPath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PhotoData getParcel() {
        return photoData;
    }
}
