/*
 * Writes a Scale into an Android Parcel and rebuilds it, field by field, for the Parceler runtime.
 * write and read must handle the same fields in the same order. The nested TextScale, NumberScale
 * and TimeScale are passed to their own wrapper classes, and all of them share one
 * ParcelInstanceTracker. The tracker lets an instance seen earlier in the same stream be written
 * as just its identity int and read back as the same object. writeToParcel starts a fresh tracker
 * on each call, and getParcel returns the wrapped Scale.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;

public class Scale$$Parcelable
        implements Parcelable, ParcelWrapper {

    public static final Creator<Scale$$Parcelable> CREATOR
            = new ParcelCreator(6);
    private net.syravo.data.scales.Scale scale;

    public Scale$$Parcelable(net.syravo.data.scales.Scale scale) {
        this.scale = scale;
    }

    @Override
    public net.syravo.data.scales.Scale getParcel() {
        return scale;
    }

    /**
     * Reads one Scale from the parcel's current position and leaves the position just past it, so
     * it depends on the exact order that write used.
     */
    public static net.syravo.data.scales.Scale read(Parcel parcel,
            ParcelInstanceTracker instanceTracker) {
        int identity = parcel.readInt();
        // A known identity means this Scale was already read earlier in the stream, so the stored
        // instance is returned instead of reading the fields again; isLoop flags one whose
        // construction has not finished yet.
        if (instanceTracker.containsId(identity)) {
            if (instanceTracker.isLoop(identity)) {
                throw new ParcelerRuntimeException(
                        ("An instance loop was detected whild building Parcelable and deseralization" + " cannot continue.  This error is most likely due to using @ParcelConstructor or" + " @ParcelFactory."));
            }
            return (net.syravo.data.scales.Scale) instanceTracker.instances.get(identity);
        } else {
            // Reserves a slot before any field is read, so nested reads that follow get their own
            // ids; the slot is filled with the finished Scale at the end.
            int reservation = instanceTracker.reserveId(ParcelInstanceTracker.PLACEHOLDER);
            long id = parcel.readLong();
            int type = parcel.readInt();
            java.lang.String name = parcel.readString();
            java.lang.String colorName = parcel.readString();
            // Enums travel as their constant names, and a null string stands for a null field; a
            // name with no matching constant makes Enum.valueOf throw IllegalArgumentException.
            net.syravo.common.Color color = colorName == null ?
                                            (net.syravo.common.Color) null :
                                            (net.syravo.common.Color) Enum
                                                    .valueOf(net.syravo.common.Color.class,
                                                            colorName);
            // The icon id takes up to two ints. The first readInt is the marker: a negative marker
            // means null and no value int follows; otherwise the second readInt reads the id. For
            // example the ints 1, 17 give 17, while -1 alone gives null.
            java.lang.Integer iconId =
                    (java.lang.Integer) (parcel.readInt() < 0 ? null : Integer
                            .valueOf(parcel.readInt()));
            int order = parcel.readInt();
            java.lang.String predefinedScaleName = parcel.readString();
            net.syravo.data.scales.PredefinedScale predefinedScale = predefinedScaleName == null ?
                                                                     (net.syravo.data.scales.PredefinedScale) null :
                                                                     (net.syravo.data.scales.PredefinedScale) Enum
                                                                             .valueOf(
                                                                                     net.syravo.data.scales.PredefinedScale.class,
                                                                                     predefinedScaleName);
            java.time.OffsetDateTime createdAt =
                    (java.time.OffsetDateTime) parcel.readSerializable();
            int state = parcel.readInt();
            // Booleans are stored as ints, and only 1 reads as true.
            boolean isExpandedInForm = parcel.readInt() == 1;
            boolean isExpandedInStats = parcel.readInt() == 1;
            boolean isExpandedInStatsDetail = parcel.readInt() == 1;
            java.lang.String trendName = parcel.readString();
            net.syravo.data.scales.ScaleTrend trend = trendName == null ?
                                                      (net.syravo.data.scales.ScaleTrend) null :
                                                      (net.syravo.data.scales.ScaleTrend) Enum
                                                              .valueOf(
                                                                      net.syravo.data.scales.ScaleTrend.class,
                                                                      trendName);
            // Sub-scales are read in the order text, number, time, matching write, and share this
            // tracker so that repeated instances resolve to the same object.
            net.syravo.data.scales.TextScale textScale =
                    (net.syravo.data.scales.TextScale) TextScale$$Parcelable
                            .read(parcel, instanceTracker);
            net.syravo.data.scales.NumberScale numberScale =
                    (net.syravo.data.scales.NumberScale) NumberScale$$Parcelable
                            .read(parcel, instanceTracker);
            net.syravo.data.scales.TimeScale timeScale =
                    (net.syravo.data.scales.TimeScale) TimeScale$$Parcelable
                            .read(parcel, instanceTracker);
            net.syravo.data.scales.Scale scale =
                    new net.syravo.data.scales.Scale(id, type, name, color, iconId,
                            order, predefinedScale, createdAt, state, isExpandedInForm, isExpandedInStats, isExpandedInStatsDetail,
                            trend, textScale, numberScale, timeScale);
            // Stores the finished Scale under both the reserved slot and the identity read from
            // the stream, so later back references to either one find it.
            instanceTracker.put(reservation, scale);
            instanceTracker.put(identity, scale);
            return scale;
        }
    }

    /**
     * Appends a Scale to the parcel: either just its known identity, or a newly reserved identity
     * followed by all fields in the order that read expects.
     */
    public static void write(net.syravo.data.scales.Scale scale, Parcel parcel,
            int flags, ParcelInstanceTracker instanceTracker) {
        int identity = instanceTracker.getId(scale);
        // getId returns -1 when this Scale has not been written yet in this stream; any other
        // value is a back reference, and only that identity int is written.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            parcel.writeInt(instanceTracker.reserveId(scale));
            parcel.writeLong(scale.getId());
            parcel.writeInt(scale.getType());
            parcel.writeString(scale.getName());
            net.syravo.common.Color color = scale.getColor();
            // Writes the enum constant name or null, so that read can map it back with
            // Enum.valueOf.
            parcel.writeString(color == null ? null : color.name());
            // The -1 marker lets read tell a null icon id apart from a real value without
            // consuming a second int.
            if (scale.getIconId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(scale.getIconId().intValue());
            }
            parcel.writeInt(scale.getOrder());
            net.syravo.data.scales.PredefinedScale predefinedScale =
                    scale.getPredefinedScale();
            parcel.writeString(predefinedScale == null ? null : predefinedScale.name());
            // createdAt goes through Java serialization, and read casts it back to OffsetDateTime.
            parcel.writeSerializable(scale.getCreatedAtDateTime());
            parcel.writeInt(scale.getState());
            // Reads the flags through Scale's isIs* getters; read decodes the stored 1 or 0 by
            // comparing it with 1.
            parcel.writeInt(scale.isIsExpandedInForm() ? 1 : 0);
            parcel.writeInt(scale.isIsExpandedInStats() ? 1 : 0);
            parcel.writeInt(scale.isIsExpandedInStatsDetail() ? 1 : 0);
            net.syravo.data.scales.ScaleTrend trend = scale.getTrend();
            parcel.writeString(trend == null ? null : trend.name());
            TextScale$$Parcelable
                    .write(scale.getTextScale(), parcel, flags, instanceTracker);
            NumberScale$$Parcelable
                    .write(scale.getNumberScale(), parcel, flags, instanceTracker);
            TimeScale$$Parcelable
                    .write(scale.getTimeScale(), parcel, flags, instanceTracker);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because each call uses a new tracker, back references reach only within this single
        // write.
        write(scale, parcel, flags, new ParcelInstanceTracker());
    }
}
