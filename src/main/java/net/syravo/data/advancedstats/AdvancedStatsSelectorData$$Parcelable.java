/*
 * Moves an AdvancedStatsSelectorData across an Android Parcel by wrapping it and writing or
 * reading its four fields in a fixed order. write and read share a ParcelInstanceTracker: an
 * object already written goes out as its id alone, and read resolves that id to the instance it
 * built before. Enums travel as their name strings, and the year-month and year as Serializable
 * objects. The field order in write and read must stay identical, or reading assigns values to the
 * wrong fields.
 */
package net.syravo.data.advancedstats;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Year;
import java.time.YearMonth;

import net.syravo.data.common.Period;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelCreatorFactory;

/**
 * Parcelable wrapper for {@link AdvancedStatsSelectorData}
 */
public class AdvancedStatsSelectorData$$Parcelable implements Parcelable, ParcelWrapper<AdvancedStatsSelectorData> {

    private AdvancedStatsSelectorData advancedStatsSelectorData$$0;

    public static final Parcelable.Creator<AdvancedStatsSelectorData$$Parcelable> CREATOR = new ParcelCreatorFactory(2);

    @Override
    public AdvancedStatsSelectorData getParcel() {
        return advancedStatsSelectorData$$0;
    }

    public AdvancedStatsSelectorData$$Parcelable(AdvancedStatsSelectorData advancedStatsSelectorData) {
        advancedStatsSelectorData$$0 = advancedStatsSelectorData;
    }

    public static AdvancedStatsSelectorData read(Parcel parcel, ParcelInstanceTracker parcelInstanceTracker) {
        int id = parcel.readInt();

        if (parcelInstanceTracker.contains(id)) {
            if (parcelInstanceTracker.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (AdvancedStatsSelectorData) parcelInstanceTracker.instances.get(id);
        }

        // The reserved entry marks the instance as under construction until the put calls below
        // replace it with the built object.
        int construct = parcelInstanceTracker.register(ParcelInstanceTracker.RESERVED);

        String str = parcel.readString();
        // A null string stands for a null period; any other must match a constant name exactly, or
        // Enum.valueOf throws.
        AdvancedStatsPeriod period = (str == null) ? null : (AdvancedStatsPeriod)Enum.valueOf(AdvancedStatsPeriod.class, str);
        YearMonth yearMonth = (YearMonth) parcel.readSerializable();
        Year year = (Year) parcel.readSerializable();
        String str2 = parcel.readString();
        Period period2 = (str2 == null) ? null : (Period) Enum.valueOf(Period.class, str2);
        AdvancedStatsSelectorData advancedStatsSelectorData = new AdvancedStatsSelectorData(period, yearMonth, year, period2);

        parcelInstanceTracker.put(construct, advancedStatsSelectorData);
        // Stores the result under both the reserved index and the written id, so later references
        // to either resolve to this instance.
        parcelInstanceTracker.put(id, advancedStatsSelectorData);
        return advancedStatsSelectorData;
    }

    public static void write(AdvancedStatsSelectorData advancedStatsSelectorData, Parcel parcel, int flags, ParcelInstanceTracker parcelInstanceTracker) {
        int id = parcelInstanceTracker.getId(advancedStatsSelectorData);

        // -1 means the tracker has not seen this object; otherwise only the earlier id is written,
        // and read will return its cached instance.
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }

        parcel.writeInt(parcelInstanceTracker.register(advancedStatsSelectorData));
        AdvancedStatsPeriod period = advancedStatsSelectorData.getPeriod();
        parcel.writeString(period == null ? null : period.name());
        parcel.writeSerializable(advancedStatsSelectorData.getSelectedYearMonth());
        parcel.writeSerializable(advancedStatsSelectorData.getSelectedYear());
        Period selectedRelativePeriod = advancedStatsSelectorData.getSelectedRelativePeriod();
        parcel.writeString(selectedRelativePeriod == null ? null : selectedRelativePeriod.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh tracker for each top-level write, so ids start over for every parcel.
        write(advancedStatsSelectorData$$0, parcel, flags, new ParcelInstanceTracker());
    }
}
