/*
 * Wraps a NewGroupAndScaleData so it can travel in an Android Parcel, writing and reading it
 * through the static write and read methods, which share one IdentityCollection per pass. Each
 * object goes out first as an identity int. The first time an object is seen, its group set and
 * then its scale set follow, each as a size (-1 for null) and then one constant name per element.
 * read consumes the same order exactly, so the two methods must change together.
 */
package net.syravo.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.data.scales.PredefinedScale;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NewGroupAndScaleData$$Parcelable implements Parcelable, ParcelWrapper<net.syravo.views.entities.NewGroupAndScaleData> {

    /**
     * Android uses this to rebuild wrappers; each read starts with an empty IdentityCollection, so
     * ids never carry over between parcels.
     */
    public static final Parcelable.Creator<NewGroupAndScaleData$$Parcelable> CREATOR = new Creator<NewGroupAndScaleData$$Parcelable>() {
        @SuppressWarnings({
                "UnusedAssignment"
        })
        @Override
        public NewGroupAndScaleData$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new NewGroupAndScaleData$$Parcelable(NewGroupAndScaleData$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public NewGroupAndScaleData$$Parcelable[] newArray(int size) {
            return new NewGroupAndScaleData$$Parcelable[size];
        }
    };

    /**
     * The wrapped value, written by writeToParcel and handed back by getParcel.
     */
    private NewGroupAndScaleData newGroupAndScaleData$$0;

    public NewGroupAndScaleData$$Parcelable(NewGroupAndScaleData newGroupAndScaleData$$2) {
        newGroupAndScaleData$$0 = newGroupAndScaleData$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @SuppressWarnings("try")
    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(newGroupAndScaleData$$0, parcel$$0, flags, new IdentityCollection());
    }

    @SuppressWarnings({
            "UnusedAssignment",
            "unchecked",
            "UnnecessaryLocalVariable"
    })
    public static void write(NewGroupAndScaleData newGroupAndScaleData$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means this instance was already written in this pass, so only its id
        // is written and read returns the earlier instance.
        int identity$$0 = identityMap$$0.getKey(newGroupAndScaleData$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The id from put is written before the fields; read looks up this same id.
            parcel$$1.writeInt(identityMap$$0.put(newGroupAndScaleData$$1));
            // A null set is written as -1 so read restores null rather than an empty set, while an
            // empty set writes 0 and no strings.
            if (newGroupAndScaleData$$1.getSelectedGroups() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(newGroupAndScaleData$$1.getSelectedGroups().size());
                Iterator<PredefinedTagGroup> iterator$$0 = newGroupAndScaleData$$1.getSelectedGroups().iterator();
                while (iterator$$0.hasNext()) {
                    PredefinedTagGroup group$$0 = iterator$$0.next();
                    // Elements travel by constant name, with null kept as a null string; a name
                    // that matches no constant makes Enum.valueOf in read throw.
                    parcel$$1.writeString(group$$0 == null ? null : group$$0.name());
                }
            }
            // Scales follow groups in the same format; read expects exactly this order.
            if (newGroupAndScaleData$$1.getSelectedScales() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(newGroupAndScaleData$$1.getSelectedScales().size());
                Iterator<PredefinedScale> iterator$$1 = newGroupAndScaleData$$1.getSelectedScales().iterator();
                while (iterator$$1.hasNext()) {
                    PredefinedScale scale$$0 = iterator$$1.next();
                    parcel$$1.writeString(scale$$0 == null ? null : scale$$0.name());
                }
            }
        }
    }

    @SuppressWarnings({
            "UnusedAssignment",
            "unchecked"
    })
    public static NewGroupAndScaleData read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int id$$0 = parcel$$2.readInt();
        // A known id is either still reserved, meaning the object is mid-construction and
        // referenced itself, or already built and shared.
        if (identityMap$$1.containsKey(id$$0)) {
            if (identityMap$$1.isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (NewGroupAndScaleData) identityMap$$1.get(id$$0);
            }
        } else {
            // The slot is reserved before the fields are read so that a reference back to this
            // object during construction is caught as a loop.
            int reservation$$0 = identityMap$$1.reserve();
            Set<PredefinedTagGroup> set$$2;
            int size$$0 = parcel$$2.readInt();
            // A negative size stands for the -1 that write emits for a null set.
            if (size$$0 < 0) {
                set$$2 = null;
            } else {
                set$$2 = new HashSet<PredefinedTagGroup>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    String str$$1 = parcel$$2.readString();
                    set$$2.add(str$$1 == null ? null : Enum.valueOf(PredefinedTagGroup.class, str$$1));
                }
            }
            Set<PredefinedScale> set$$3;
            int size$$1 = parcel$$2.readInt();
            if (size$$1 < 0) {
                set$$3 = null;
            } else {
                set$$3 = new HashSet<PredefinedScale>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                    String str$$2 = parcel$$2.readString();
                    set$$3.add(str$$2 == null ? null : Enum.valueOf(PredefinedScale.class, str$$2));
                }
            }
            // Both sets must be read before construction, because the constructor takes them.
            NewGroupAndScaleData newGroupAndScaleData$$4 = new NewGroupAndScaleData(set$$2, set$$3);
            // Recording under both the reservation and the written id makes later references to
            // this id return this same object.
            identityMap$$1.put(reservation$$0, newGroupAndScaleData$$4);
            identityMap$$1.put(id$$0, newGroupAndScaleData$$4);
            return newGroupAndScaleData$$4;
        }
    }

    @Override
    public net.syravo.views.entities.NewGroupAndScaleData getParcel() {
        return newGroupAndScaleData$$0;
    }
}
