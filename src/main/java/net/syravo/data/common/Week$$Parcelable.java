/*
 * Parceler wrapper for Week with the same parcel layout as the DateRange wrapper: an identity
 * integer, then, for a first occurrence, the start and end dates as Serializable values. Reading
 * rebuilds through the Week constructor, so the seven-day check and its logging run again each
 * time a Week is unparcelled.
 */
package net.syravo.data.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import unnamed.WeekParcelCreator;

public class Week$$Parcelable
    implements Parcelable, ParcelWrapper<Week>
{

    private Week week$$0;

    /**
     * Static CREATOR that the Android runtime looks up to rebuild this wrapper from a parcel.
     */
    public static final Parcelable.Creator<Week$$Parcelable> CREATOR = new WeekParcelCreator(26);

    public Week$$Parcelable(Week week$$2) {
        week$$0 = week$$2;
    }

    @Override
    public Week getParcel() {
        return week$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(week$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Week week$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an instance not yet written, which selects the full write branch.
        int identity$$0 = identityMap$$0.getKey(week$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new identity, which is written ahead of
            // the dates.
            parcel$$0 .writeInt(identityMap$$0.put(week$$1));
            java.io.Serializable serializable$$0 = ((java.io.Serializable) week$$1 .getFrom());
            parcel$$0 .writeSerializable(serializable$$0);
            java.io.Serializable serializable$$1 = ((java.io.Serializable) week$$1 .getTo());
            parcel$$0 .writeSerializable(serializable$$1);
        }
    }

    public static Week read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Week) identityMap$$0 .get(identity$$0));
            }
        } else {
            // The reserved slot is filled once the Week exists. The instance is also stored under
            // the identity read from the parcel, so a later repeat of that identity returns this
            // same object.
            int reservation$$0 = identityMap$$0 .reserve();
            Week week$$4;
            LocalDate from;
            LocalDate to;
            from = (LocalDate) parcel$$0 .readSerializable();
            to = (LocalDate) parcel$$0 .readSerializable();
            week$$4 = new Week(from, to);
            identityMap$$0 .put(reservation$$0, week$$4);
            identityMap$$0 .put(identity$$0, week$$4);
            return week$$4;
        }
    }

}
