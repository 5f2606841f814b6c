/*
 * Lets a TimeScale cross an Android Parcel by writing its id, scale id and metric, using the same
 * identity-key scheme as the other wrappers. The first time an object is seen, a fresh key plus
 * its fields are written; a repeat writes only the key, and read returns the cached instance for a
 * known key. Each writeToParcel call uses a new tracker.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelableWrapperCreator;

public class TimeScale$$Parcelable
    implements Parcelable, ParcelWrapper
{

  public static final Parcelable.Creator<TimeScale$$Parcelable> CREATOR = new ParcelableWrapperCreator(23);

  private TimeScale timeScale$$0;

  @Override
  public TimeScale getParcel() {
    return timeScale$$0;
  }

  public TimeScale$$Parcelable(TimeScale timeScale)
  {
    timeScale$$0 = timeScale;
  }

  public static TimeScale read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TimeScale) tracker.instances.get(identity);
    }
    // Reserving a slot before reading fields lets a reserved key that is met again be reported as
    // a loop.
    int reservation = tracker.add(ParcelInstanceTracker.RESERVATION);
    long id = parcel.readLong();
    long scaleId = parcel.readLong();
    String metricName = parcel.readString();
    // The metric travels as its enum constant name, and a null string stands for a null metric.
    // Enum.valueOf throws IllegalArgumentException if the name matches no ScaleMetric constant.
    ScaleMetric scaleMetric = metricName == null ? null : Enum.valueOf(ScaleMetric.class, metricName);
    TimeScale timeScale = new TimeScale(id, scaleId, scaleMetric);
    tracker.set(reservation, timeScale);
    tracker.set(identity, timeScale);
    return timeScale;
  }

  public static void write(TimeScale timeScale, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    int key = tracker.getKey(timeScale);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(tracker.add(timeScale));
    parcel.writeLong(timeScale.getId());
    parcel.writeLong(timeScale.getScaleId());
    // The metric is written as its name, not as the numeric code used in JSON, so the parcel and
    // JSON formats are not interchangeable.
    ScaleMetric scaleMetric = timeScale.getScaleMetric();
    parcel.writeString(scaleMetric == null ? null : scaleMetric.name());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(timeScale$$0, parcel, flags, new ParcelInstanceTracker());
  }

}
