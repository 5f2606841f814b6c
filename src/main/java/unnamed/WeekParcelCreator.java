/*
 * Turns parcels back into Week$$Parcelable wrappers for the Android Parcelable machinery:
 * createFromParcel reads a Week and wraps it, and newArray returns the typed array the framework
 * requests.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import net.syravo.data.common.Week;
import net.syravo.data.common.Week$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * Parcelable.Creator of Week$$Parcelable: reads the week back with a fresh identity collection.
 */
public final class WeekParcelCreator implements Parcelable.Creator<Week$$Parcelable> {

    public final int index;

    public WeekParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public Week$$Parcelable createFromParcel(Parcel parcel) {
        // A new IdentityCollection on every call means each read starts with no objects already
        // seen, so nothing is shared between two parcels.
        Week week = Week$$Parcelable.read(parcel, new IdentityCollection());
        return new Week$$Parcelable(week);
    }

    @Override
    public Week$$Parcelable[] newArray(int size) {
        return new Week$$Parcelable[size];
    }
}
