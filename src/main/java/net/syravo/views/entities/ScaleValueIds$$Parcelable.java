/*
 * Writes a ScaleValueIds into an Android Parcel and reads it back, using the same instance-id
 * scheme as the other Parcelable wrappers. After the id come three nullable values in fixed order:
 * text scale value id, number scale value, time scale value. Each value is a flag int (-1 for
 * null, 1 for present), followed by the value only when present. write and read must change
 * together.
 */
package net.syravo.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelCreator;

public class ScaleValueIds$$Parcelable implements Parcelable, ParcelWrapper<ScaleValueIds> {

    private ScaleValueIds scaleValueIds$$0;

    public static final Parcelable.Creator<ScaleValueIds$$Parcelable> CREATOR = new ParcelCreator(8);

    public ScaleValueIds$$Parcelable(ScaleValueIds ids) {
        scaleValueIds$$0 = ids;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per call limits id sharing to this one write.
        write(scaleValueIds$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(ScaleValueIds ids, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
        int existingId = tracker.getId(ids);
        // An object already written in this pass is stored as its id alone.
        if (existingId != -1) {
            parcel.writeInt(existingId);
            return;
        }
        parcel.writeInt(tracker.reserveId(ids));
        // For (5L, null, 3) the fields go out as 1, 5L, -1, 1, 3; the text id is written as a long
        // and the two Integers as ints.
        if (ids.getTextScaleValueId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(ids.getTextScaleValueId().longValue());
        }
        if (ids.getNumberScaleValue() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(ids.getNumberScaleValue().intValue());
        }
        if (ids.getTimeScaleValue() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(ids.getTimeScaleValue().intValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ScaleValueIds getParcel() {
        return scaleValueIds$$0;
    }

    /**
     * The id comes first, and one the tracker already knows returns the earlier instance.
     */
    public static ScaleValueIds read(Parcel parcel, ParcelInstanceTracker tracker) {
        int id = parcel.readInt();
        if (tracker.containsId(id)) {
            if (tracker.isInLoop(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ScaleValueIds) tracker.instanceMap.get(id);
        }
        int reservedId = tracker.reserveId(ParcelInstanceTracker.KEY);
        Long textScaleValueId = null;
        int textScaleValueFlag = parcel.readInt();
        // Any flag of 0 or more counts as present, while write emits only -1 or 1; the value is
        // read only in that case, keeping the parcel position aligned.
        if (textScaleValueFlag >= 0) {
            textScaleValueId = parcel.readLong();
        }
        Integer numberScaleValue = null;
        int numberScaleValueFlag = parcel.readInt();
        if (numberScaleValueFlag >= 0) {
            numberScaleValue = parcel.readInt();
        }
        Integer timeScaleValue = null;
        int timeScaleValueFlag = parcel.readInt();
        if (timeScaleValueFlag >= 0) {
            timeScaleValue = parcel.readInt();
        }
        // Built only after all three values are read, then stored under both the reserved slot and
        // the parcel's id.
        ScaleValueIds ids = new ScaleValueIds(textScaleValueId, numberScaleValue, timeScaleValue);
        tracker.put(reservedId, ids);
        tracker.put(id, ids);
        return ids;
    }
}
