/*
 * Writes a TextScale to an Android Parcel and rebuilds it in order: id, scale id, metric, then the
 * value list. Each value goes through TextScaleValue$$Parcelable with the same
 * ParcelInstanceTracker. The tracker lets a shared instance be written once and referenced by key
 * afterwards. During reading, a reserved slot detects an instance that refers back to itself while
 * it is still being built. read must consume exactly what write produced, in the same order.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;

public class TextScale$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private net.syravo.data.scales.TextScale textScale;

  public TextScale$$Parcelable(net.syravo.data.scales.TextScale scale) {
    textScale = scale;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    net.syravo.data.scales.TextScale$$Parcelable.write(textScale, parcel, flags, new ParcelInstanceTracker());
  }

  public static void write(net.syravo.data.scales.TextScale scale, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    // A key of -1 is treated as not yet written; otherwise only the existing key is written.
    int identity = tracker.getKey(scale);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(tracker.put(scale));
      parcel.writeLong(scale.getId());
      parcel.writeLong(scale.getScaleId());
      net.syravo.data.scales.ScaleMetric scaleMetric;
      scaleMetric = scale.getScaleMetric();
      // The metric is written by constant name, with a null string for a null metric. A parcel
      // therefore reads back only while that constant name still exists in ScaleMetric.
      parcel.writeString((scaleMetric == null) ? null : scaleMetric.name());
      // A null list is written as size -1. Otherwise the size comes before the values, so read
      // knows how many to take.
      if (scale.getValues() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(scale.getValues().size());
        for (net.syravo.data.scales.TextScaleValue value : scale.getValues()) {
          net.syravo.data.scales.TextScaleValue$$Parcelable.write(value, parcel, flags, tracker);
        }
      }
    }
  }

  public static net.syravo.data.scales.TextScale read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (net.syravo.data.scales.TextScale) tracker.entries.get(identity);
    }
    // Reserved before nested values are read, so a value that refers back to this scale hits the
    // loop check above.
    int reservation = tracker.put(ParcelInstanceTracker.RESERVATION);
    long id = parcel.readLong();
    long scaleId = parcel.readLong();
    net.syravo.data.scales.ScaleMetric scaleMetric;
    String metricName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that is not a ScaleMetric constant.
    scaleMetric = (metricName == null) ? null : (net.syravo.data.scales.ScaleMetric) Enum.valueOf(net.syravo.data.scales.ScaleMetric.class, metricName);
    java.util.List<net.syravo.data.scales.TextScaleValue> values;
    int size;
    size = parcel.readInt();
    // Any negative size restores a null list rather than an empty one, so null and empty stay
    // distinct.
    if (size < 0) {
      values = null;
    } else {
      values = new ArrayList<net.syravo.data.scales.TextScaleValue>(size);
      for (int i = 0; i < size; i++) {
        net.syravo.data.scales.TextScaleValue textScaleValue;
        textScaleValue = net.syravo.data.scales.TextScaleValue$$Parcelable.read(parcel, tracker);
        values.add(textScaleValue);
      }
    }
    net.syravo.data.scales.TextScale textScale = new net.syravo.data.scales.TextScale(
        id, scaleId, scaleMetric, values
    );
    // Both keys map to the finished instance for later references.
    tracker.putAt(reservation, textScale);
    tracker.putAt(identity, textScale);
    return textScale;
  }

  @SuppressWarnings("hiding")
  public static final Parcelable.Creator<net.syravo.data.scales.TextScale$$Parcelable> CREATOR
      = new ParcelCreator(20);

  @Override
  public net.syravo.data.scales.TextScale getParcel() {
    return textScale;
  }

}
