/*
 * Copies SearchParams into and out of an Android Parcel: the search term, two flags and the
 * ordered set of picked entity ids. It follows the shared identity-key scheme: write sends a new
 * key plus fields the first time and only the key afterwards, and read either rebuilds the object
 * or returns the cached instance. Booleans travel as ints, and the set travels as a count followed
 * by its strings, with a negative count meaning null.
 */
package net.syravo.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashSet;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelableWrapperCreator;

public class SearchParams$$Parcelable
    implements Parcelable, ParcelWrapper
{

  public static final Parcelable.Creator<SearchParams$$Parcelable> CREATOR = new ParcelableWrapperCreator(9);

  private SearchParams searchParams$$0;

  @Override
  public SearchParams getParcel() {
    return searchParams$$0;
  }

  public SearchParams$$Parcelable(SearchParams searchParams)
  {
    searchParams$$0 = searchParams;
  }

  public static SearchParams read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchParams) tracker.instances.get(identity);
    }
    // Reserving a slot first makes a repeated reserved key show up as a loop rather than as a
    // partly built object.
    int reservation = tracker.add(ParcelInstanceTracker.RESERVATION);
    String searchTerm = parcel.readString();
    // Only 1 reads as true; write emits either 1 or 0.
    boolean showExactMatches = parcel.readInt() == 1;
    boolean showWholeDays = parcel.readInt() == 1;
    int entityCount = parcel.readInt();
    LinkedHashSet<String> pickerEntityIds;
    // A count of -1 from write maps back to null, while 0 gives an empty set, so null and empty
    // stay distinct after a round trip.
    if (entityCount < 0) {
      pickerEntityIds = null;
    } else {
      // LinkedHashSet keeps the order in which write iterated, so ids written as "notes", "photo"
      // come back in that order.
      pickerEntityIds = new LinkedHashSet<>();
      for (int i = 0; i < entityCount; i++) {
        pickerEntityIds.add(parcel.readString());
      }
    }
    SearchParams searchParams = new SearchParams(searchTerm, showExactMatches, showWholeDays, pickerEntityIds);
    tracker.set(reservation, searchParams);
    tracker.set(identity, searchParams);
    return searchParams;
  }

  public static void write(SearchParams searchParams, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    int key = tracker.getKey(searchParams);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(tracker.add(searchParams));
    parcel.writeString(searchParams.getSearchTerm());
    parcel.writeInt(searchParams.isShowExactMatches() ? 1 : 0);
    parcel.writeInt(searchParams.isShowWholeDays() ? 1 : 0);
    // Returns early after the -1 marker, so no strings follow and read must not expect any.
    if (searchParams.getPickerEntityIds() == null) {
      parcel.writeInt(-1);
      return;
    }
    parcel.writeInt(searchParams.getPickerEntityIds().size());
    Iterator<String> iterator = searchParams.getPickerEntityIds().iterator();
    while (iterator.hasNext()) {
      parcel.writeString(iterator.next());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(searchParams$$0, parcel, flags, new ParcelInstanceTracker());
  }

}
