/*
 * Wraps a NumberScale so it can be sent through an Android Parcel. write emits an instance key
 * followed by the seven fields, and read consumes them in the same order, so the two methods must
 * change together. ParcelInstanceTracker maps keys to instances: an instance seen again is written
 * as its key alone and read back as the same object.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelInstanceTracker;

public class NumberScale$$Parcelable implements Parcelable, ParcelWrapper<NumberScale> {

    public static final Parcelable.Creator<NumberScale$$Parcelable> CREATOR = new ParcelCreator(16);

    private NumberScale numberScale$$0;

    @Override
    public NumberScale getParcel() {
        return numberScale$$0;
    }

    public NumberScale$$Parcelable(NumberScale numberScale) {
        numberScale$$0 = numberScale;
    }

    /**
     * A known key returns the instance already built. A key that is only reserved belongs to an
     * object still under construction and is reported as a loop.
     */
    public static NumberScale read(Parcel parcel, ParcelInstanceTracker identities) {
        int key = parcel.readInt();
        if (identities.containsKey(key)) {
            if (identities.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NumberScale) identities.instances.get(key);
        }
        // The slot is reserved before the fields are read, so it is held while the object is
        // built; afterwards the scale is stored under both the reservation and the parcel key.
        int reservation = identities.reserveId(ParcelInstanceTracker.RESERVATION);
        long id = parcel.readLong();
        long scaleId = parcel.readLong();
        String metricName = parcel.readString();
        // Enums travel as their names. A null name reads back as null, and a renamed constant
        // makes Enum.valueOf throw IllegalArgumentException.
        ScaleMetric metric = metricName == null ? null : Enum.valueOf(ScaleMetric.class, metricName);
        int min = parcel.readInt();
        int max = parcel.readInt();
        String unitName = parcel.readString();
        PredefinedNumberScaleUnit unit = unitName != null ? Enum.valueOf(PredefinedNumberScaleUnit.class, unitName) : null;
        String customUnit = parcel.readString();
        NumberScale numberScale = new NumberScale(id, scaleId, metric, min, max, unit, customUnit);
        identities.put(reservation, numberScale);
        identities.put(key, numberScale);
        return numberScale;
    }

    public static void write(NumberScale numberScale, Parcel parcel, int flags, ParcelInstanceTracker identities) {
        int key = identities.getKey(numberScale);
        // A key of -1 means this tracker has not written the scale yet; any other key is written
        // alone, with no fields after it.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identities.put(numberScale));
        parcel.writeLong(numberScale.getId());
        parcel.writeLong(numberScale.getScaleId());
        ScaleMetric scaleMetric = numberScale.getScaleMetric();
        parcel.writeString(scaleMetric == null ? null : scaleMetric.name());
        parcel.writeInt(numberScale.getMin());
        parcel.writeInt(numberScale.getMax());
        PredefinedNumberScaleUnit predefinedUnit = numberScale.getPredefinedUnit();
        parcel.writeString(predefinedUnit != null ? predefinedUnit.name() : null);
        parcel.writeString(numberScale.getCustomUnit());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call starts a fresh ParcelInstanceTracker, so repeated instances are written once only within a
        // single writeToParcel.
        write(numberScale$$0, parcel, flags, new ParcelInstanceTracker());
    }

}
