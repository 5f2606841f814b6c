package unnamed;

import android.os.Parcelable;

import org.parceler.Parcels;

/**
 * A generated X$$Parcelable wrapper that hands back the X it wraps; wrap and unwrap go through
 * Parceler.
 */
public interface ParcelWrapper<T> extends org.parceler.ParcelWrapper<T> {

    static <T> Parcelable wrap(T value) {
        return Parcels.wrap(value);
    }

    static <T> T unwrap(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }
}
