/*
 * Wraps a TextScaleValue so it can be passed through an Android Parcel, writing and reading its
 * four fields in a fixed order. write and read share an identity scheme through
 * ParcelInstanceTracker: each object gets an integer key, and an object met a second time is
 * written as its key alone and read back as the same instance. writeToParcel starts a fresh
 * tracker per call, so keys only have meaning within one parcel write.
 */
package net.syravo.data.scales;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelableWrapperCreator;

public class TextScaleValue$$Parcelable
    implements Parcelable, ParcelWrapper
{

  public static final Parcelable.Creator<TextScaleValue$$Parcelable> CREATOR = new ParcelableWrapperCreator(21);

  private TextScaleValue textScaleValue$$0;

  @Override
  public TextScaleValue getParcel() {
    return textScaleValue$$0;
  }

  public TextScaleValue$$Parcelable(TextScaleValue textScaleValue)
  {
    textScaleValue$$0 = textScaleValue;
  }

  /**
   * Reserves a slot before reading any fields. If a key that is still marked reserved turns up
   * again while this object is being built, that is reported as a reference loop instead of
   * returning a half-built value.
   */
  public static TextScaleValue read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TextScaleValue) tracker.instances.get(identity);
    }
    int reservation = tracker.add(ParcelInstanceTracker.RESERVATION);
    // Fields must be read in exactly the order write puts them: long id, long scale id, int order,
    // then string name.
    long id = parcel.readLong();
    long textScaleId = parcel.readLong();
    int orderNumber = parcel.readInt();
    String name = parcel.readString();
    TextScaleValue textScaleValue = new TextScaleValue(id, textScaleId, orderNumber, name);
    // Both the reserved slot and the incoming identity key point to the finished object, so later
    // references by either key resolve to it.
    tracker.set(reservation, textScaleValue);
    tracker.set(identity, textScaleValue);
    return textScaleValue;
  }

  public static void write(TextScaleValue textScaleValue, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    int key = tracker.getKey(textScaleValue);
    // -1 means the object has not been seen yet. A seen object is written as its key only, which
    // is what read's containsKey branch expects.
    if (key != -1) {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(tracker.add(textScaleValue));
    parcel.writeLong(textScaleValue.getId());
    parcel.writeLong(textScaleValue.getTextScaleId());
    parcel.writeInt(textScaleValue.getOrderNumber());
    parcel.writeString(textScaleValue.getName());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(textScaleValue$$0, parcel, flags, new ParcelInstanceTracker());
  }

}
