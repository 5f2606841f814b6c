/*
 * Writes a Reminder into an Android Parcel and rebuilds it for the Parceler library. An identity
 * tracker makes sure an instance already written in the same pass is stored only by its id. The
 * static write and read must handle the fields in the same order: id, time, state, custom text,
 * and finally the enabled flag as an int.
 */
package net.syravo.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalTime;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelWrapper;
import unnamed.ParcelInstanceTracker;
import unnamed.ParcelCreator;

public class Reminder$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private net.syravo.reminder.Reminder reminder;

  public Reminder$$Parcelable(net.syravo.reminder.Reminder reminder) {
    this.reminder = reminder;
  }

  @Override
  public net.syravo.reminder.Reminder getParcel() {
    return reminder;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(reminder, parcel, flags, new ParcelInstanceTracker());
  }

  public static void write(net.syravo.reminder.Reminder reminder, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
    int identity = identityMap.getId(reminder);
    // A result other than -1 means this reminder was already written in this pass, so only its id
    // goes out, and read returns the stored instance.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.reserveId(reminder));
      parcel.writeLong(reminder.getId());
      parcel.writeSerializable(reminder.getTime());
      parcel.writeInt(reminder.getState());
      parcel.writeString(reminder.getCustomText());
      parcel.writeInt(reminder.getIsCustomTextEnabled() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public static net.syravo.reminder.Reminder read(Parcel parcel, ParcelInstanceTracker identityMap) {
    int identity = parcel.readInt();
    // A known id returns the instance already built; if that id is still being built, reading
    // cannot finish and an exception is thrown.
    if (identityMap.containsId(identity)) {
      if (identityMap.isInLoop(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (net.syravo.reminder.Reminder)identityMap.instances.get(identity);
    }
    // A placeholder reserves a slot before any fields are read. After construction, the reminder
    // is registered under both that slot and the id read from the stream.
    int reservation = identityMap.reserveId(ParcelInstanceTracker.PLACEHOLDER);
    net.syravo.reminder.Reminder reminder;
    long id = parcel.readLong();
    LocalTime time = (LocalTime)parcel.readSerializable();
    int state = parcel.readInt();
    String customText = parcel.readString();
    boolean isCustomTextEnabled = parcel.readInt()==1;
    reminder = new net.syravo.reminder.Reminder(id, time, state, customText, isCustomTextEnabled);
    identityMap.register(reservation, reminder);
    identityMap.register(identity, reminder);
    return reminder;
  }

  public static final Parcelable.Creator<net.syravo.reminder.Reminder$$Parcelable> CREATOR = new ParcelCreator(4);

}
