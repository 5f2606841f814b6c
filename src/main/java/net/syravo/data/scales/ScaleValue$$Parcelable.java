/*
 * Writes a ScaleValue to an Android Parcel and rebuilds it in a fixed order: the scale, then the
 * text value, then the number and time values. A ParcelInstanceTracker is passed through every
 * nested write and read. It lets an object that appears more than once be written in full the
 * first time and as a bare key after that. read must consume exactly the sequence that write
 * produced, so the two methods have to change together.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;

public class ScaleValue$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private net.syravo.data.scales.ScaleValue scaleValue;

  public ScaleValue$$Parcelable(net.syravo.data.scales.ScaleValue value) {
    scaleValue = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    net.syravo.data.scales.ScaleValue$$Parcelable.write(scaleValue, parcel, flags, new ParcelInstanceTracker());
  }

  public static void write(net.syravo.data.scales.ScaleValue value, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    // A key of -1 is treated as meaning this instance has not been written with this tracker yet.
    // Otherwise only its key goes out, and the reader resolves that key from its own tracker.
    int identity = tracker.getKey(value);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key is written before the fields, because read takes the key first.
      parcel.writeInt(tracker.put(value));
      net.syravo.data.scales.Scale$$Parcelable.write(value.getScale(), parcel, flags, tracker);
      net.syravo.data.scales.TextScaleValue$$Parcelable.write(value.getTextValue(), parcel, flags, tracker);
      // A nullable Integer is written as a flag, followed by the value only when present: null
      // gives just -1, while 42 gives 1 and then 42.
      if (value.getNumberValue() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(value.getNumberValue());
      }
      if (value.getTimeValue() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(value.getTimeValue());
      }
    }
  }

  public static net.syravo.data.scales.ScaleValue read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    // A known key is either a finished instance, which is returned shared, or a reservation for an
    // object still being built. A reservation means the object's fields refer back to it, so
    // construction cannot finish.
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (net.syravo.data.scales.ScaleValue) tracker.entries.get(identity);
    }
    // A slot is reserved before nested objects are read, so a reference back to this instance is
    // caught by the check above.
    int reservation = tracker.put(ParcelInstanceTracker.RESERVATION);
    net.syravo.data.scales.Scale scale;
    scale = net.syravo.data.scales.Scale$$Parcelable.read(parcel, tracker);
    net.syravo.data.scales.TextScaleValue textScaleValue;
    textScaleValue = net.syravo.data.scales.TextScaleValue$$Parcelable.read(parcel, tracker);
    Integer numberValue;
    // Any negative flag means the writer had null; otherwise the next int is the value.
    if ((parcel.readInt()) < 0) {
      numberValue = null;
    } else {
      numberValue = parcel.readInt();
    }
    Integer timeValue;
    if ((parcel.readInt()) < 0) {
      timeValue = null;
    } else {
      timeValue = parcel.readInt();
    }
    net.syravo.data.scales.ScaleValue scaleValue = new net.syravo.data.scales.ScaleValue(
        scale, textScaleValue, numberValue, timeValue
    );
    // Both the reservation slot and the key from the parcel now point at the built instance, so
    // later references through either key resolve to it.
    tracker.putAt(reservation, scaleValue);
    tracker.putAt(identity, scaleValue);
    return scaleValue;
  }

  @SuppressWarnings("hiding")
  public static final Parcelable.Creator<net.syravo.data.scales.ScaleValue$$Parcelable> CREATOR
      = new ParcelCreator(7);

  @Override
  public net.syravo.data.scales.ScaleValue getParcel() {
    return scaleValue;
  }

}
