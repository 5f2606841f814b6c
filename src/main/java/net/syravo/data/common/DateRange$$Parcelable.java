/*
 * Converts a DateRange to and from an Android Parcel using Parceler's identity tracking. write
 * first records an integer identity. Only for an instance not yet seen in the same
 * IdentityCollection does it follow that with the from and to dates as Serializable values. read
 * consumes the same sequence: it returns a previously built instance for a repeated identity and
 * otherwise rebuilds one through the two-date constructor.
 */
package net.syravo.data.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;

public class DateRange$$Parcelable
    implements Parcelable, ParcelWrapper<DateRange>
{

    private DateRange dateRange$$0;

    /**
     * Android requires this static CREATOR field to recreate the wrapper from a parcel.
     */
    public static final Parcelable.Creator<DateRange$$Parcelable> CREATOR = new ParcelCreator(15);

    public DateRange$$Parcelable(DateRange dateRange$$2) {
        dateRange$$0 = dateRange$$2;
    }

    @Override
    public DateRange getParcel() {
        return dateRange$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per top-level write means repeated references are only
        // collapsed within this one parcel write.
        write(dateRange$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DateRange dateRange$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(dateRange$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            parcel$$0 .writeInt(identityMap$$0.put(dateRange$$1));
            // The from date is written before the to date, matching the order in which read
            // consumes them.
            java.io.Serializable serializable$$0 = ((java.io.Serializable) dateRange$$1 .getFrom());
            parcel$$0 .writeSerializable(serializable$$0);
            java.io.Serializable serializable$$1 = ((java.io.Serializable) dateRange$$1 .getTo());
            parcel$$0 .writeSerializable(serializable$$1);
        }
    }

    public static DateRange read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A reserved identity belongs to an instance still being built, so meeting it again
            // means a reference loop.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((DateRange) identityMap$$0 .get(identity$$0));
            }
        } else {
            int reservation$$0 = identityMap$$0 .reserve();
            DateRange dateRange$$4;
            LocalDate from;
            LocalDate to;
            from = (LocalDate) parcel$$0 .readSerializable();
            to = (LocalDate) parcel$$0 .readSerializable();
            dateRange$$4 = new DateRange(from, to);
            identityMap$$0 .put(reservation$$0, dateRange$$4);
            identityMap$$0 .put(identity$$0, dateRange$$4);
            return dateRange$$4;
        }
    }

}
