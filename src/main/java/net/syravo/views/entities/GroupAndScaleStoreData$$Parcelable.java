/*
 * Writes a GroupAndScaleStoreData into an Android Parcel and reads it back, always in one fixed
 * order. The order is an instance id, then the selected groups, text, number and time scale sets
 * (each as a count followed by enum names), then the tab flag as an int. write and read must stay
 * in lockstep: any change to the order or encoding on one side has to be made on the other. A
 * ParcelInstanceTracker lets an object already written in the same pass be stored as just its id,
 * and on read it maps that id back to the instance already built.
 */
package net.syravo.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.data.scales.PredefinedNumberScale;
import net.syravo.data.scales.PredefinedTextScale;
import net.syravo.data.scales.PredefinedTimeScale;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelCreator;

public class GroupAndScaleStoreData$$Parcelable implements Parcelable, ParcelWrapper<net.syravo.views.entities.GroupAndScaleStoreData> {

    /**
     * The wrapped instance, handed back unchanged by getParcel.
     */
    private GroupAndScaleStoreData groupAndScaleStoreData$$0;

    public static final Parcelable.Creator<GroupAndScaleStoreData$$Parcelable> CREATOR = new ParcelCreator(1);

    public GroupAndScaleStoreData$$Parcelable(GroupAndScaleStoreData data) {
        groupAndScaleStoreData$$0 = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per call means ids are shared only within one writeToParcel pass.
        write(groupAndScaleStoreData$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(GroupAndScaleStoreData data, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
        // A result of -1 means this object has not been written in this pass; any other value
        // means it has, so only that id is written, and read later resolves it through containsId.
        int existingId = tracker.getId(data);
        if (existingId != -1) {
            parcel.writeInt(existingId);
            return;
        }
        // The id goes out before the fields so that read can check it first.
        parcel.writeInt(tracker.reserveId(data));
        // A null set is written as count -1, which read turns back into null because it builds a
        // set only for counts of 0 or more. An empty set writes 0 and reads back as an empty
        // HashSet; a set {A, B} writes 2, "A", "B".
        if (data.getSelectedGroups() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(data.getSelectedGroups().size());
            for (Object group : data.getSelectedGroups()) {
                // Elements are stored by enum name, so a null element round-trips as null. A name
                // with no matching constant makes Enum.valueOf throw IllegalArgumentException on
                // read.
                String name = group == null ? null : ((Enum) group).name();
                parcel.writeString(name);
            }
        }if (data.getSelectedTextScales() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(data.getSelectedTextScales().size());
            for (Object scale : data.getSelectedTextScales()) {
                String name = scale == null ? null : ((Enum) scale).name();
                parcel.writeString(name);
            }
        }if (data.getSelectedNumberScales() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(data.getSelectedNumberScales().size());
            for (Object scale : data.getSelectedNumberScales()) {
                String name = scale == null ? null : ((Enum) scale).name();
                parcel.writeString(name);
            }
        }if (data.getSelectedTimeScales() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(data.getSelectedTimeScales().size());
            for (Object scale : data.getSelectedTimeScales()) {
                String name = scale == null ? null : ((Enum) scale).name();
                parcel.writeString(name);
            }
        }parcel.writeInt(data.isIsGroupTabSelected() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public GroupAndScaleStoreData getParcel() {
        return groupAndScaleStoreData$$0;
    }

    /**
     * Mirror of write: the first int is the instance id, and one the tracker already holds returns
     * the earlier instance instead of reading fields.
     */
    public static GroupAndScaleStoreData read(Parcel parcel, ParcelInstanceTracker tracker) {
        int id = parcel.readInt();
        if (tracker.containsId(id)) {
            // Reading stops with ParcelerRuntimeException when the tracker reports the id as still
            // inside an unfinished build.
            if (tracker.isInLoop(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GroupAndScaleStoreData) tracker.instanceMap.get(id);
        }
        // Holds a slot while the fields are read; once the object exists it is stored both under
        // this slot and under the id from the parcel.
        int reservedId = tracker.reserveId(ParcelInstanceTracker.KEY);
        Set<PredefinedTagGroup> groups = null;
        int groupCount = parcel.readInt();
        if (groupCount >= 0) {
            // Each HashSet is sized to the stored count. Duplicate names collapse into one entry,
            // and the written order is not kept.
            groups = new HashSet<PredefinedTagGroup>(groupCount);
            for (int i = 0; i < groupCount; i++) {
                String name = parcel.readString();
                PredefinedTagGroup group = (name == null) ? null : Enum.valueOf(PredefinedTagGroup.class, name);
                groups.add(group);
            }
        }
        Set<PredefinedTextScale> textScales = null;
        int textScaleCount = parcel.readInt();
        if (textScaleCount >= 0) {
            textScales = new HashSet<PredefinedTextScale>(textScaleCount);
            for (int i = 0; i < textScaleCount; i++) {
                String name = parcel.readString();
                PredefinedTextScale textScale = (name == null) ? null : Enum.valueOf(PredefinedTextScale.class, name);
                textScales.add(textScale);
            }
        }
        Set<PredefinedNumberScale> numberScales = null;
        int numberScaleCount = parcel.readInt();
        if (numberScaleCount >= 0) {
            numberScales = new HashSet<PredefinedNumberScale>(numberScaleCount);
            for (int i = 0; i < numberScaleCount; i++) {
                String name = parcel.readString();
                PredefinedNumberScale numberScale = (name == null) ? null : Enum.valueOf(PredefinedNumberScale.class, name);
                numberScales.add(numberScale);
            }
        }
        Set<PredefinedTimeScale> timeScales = null;
        int timeScaleCount = parcel.readInt();
        if (timeScaleCount >= 0) {
            timeScales = new HashSet<PredefinedTimeScale>(timeScaleCount);
            for (int i = 0; i < timeScaleCount; i++) {
                String name = parcel.readString();
                PredefinedTimeScale timeScale = (name == null) ? null : Enum.valueOf(PredefinedTimeScale.class, name);
                timeScales.add(timeScale);
            }
        }
        // Only 1 reads as true; write emits only 0 or 1.
        boolean isGroupTabSelected = parcel.readInt() == 1;
        GroupAndScaleStoreData data = new GroupAndScaleStoreData(groups, textScales, numberScales, timeScales, isGroupTabSelected);
        tracker.put(reservedId, data);
        tracker.put(id, data);
        return data;
    }

}
