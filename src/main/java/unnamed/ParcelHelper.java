package unnamed;

import android.os.Parcelable;

import org.parceler.Parcels;

/**
 * Wraps an object into a Parcelable and back (through Parceler).
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static <T> Parcelable wrap(T value) {
        return Parcels.wrap(value);
    }

    public static <T> T unwrap(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }
}
