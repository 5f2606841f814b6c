/*
 * A Parcelable holder for four untyped fields. It writes each field with Parcel.writeValue and
 * reads them back with readValue in the same order. isAvailable always returns false.
 */
package unnamed;

public class Photo implements android.os.Parcelable {
    public Object id;
    public Object path;
    public Object state;
    public Object source;

    public boolean isAvailable() {
        return false;
    }

    /** Kept across recreation by the milestone photo screen; the fields are written as plain values. */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(android.os.Parcel in) {
            // Fields must be read in the order writeToParcel writes them (id, path, state,
            // source), or values land in the wrong field.
            Photo photo = new Photo();
            // readValue needs a class loader to rebuild Parcelable or Serializable values, so this
            // class's loader is passed.
            ClassLoader loader = Photo.class.getClassLoader();
            photo.id = in.readValue(loader);
            photo.path = in.readValue(loader);
            photo.state = in.readValue(loader);
            photo.source = in.readValue(loader);
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(path);
        dest.writeValue(state);
        dest.writeValue(source);
    }
}
