package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Identity map of the objects written to or read from one parcel, so that an object met twice is
 * written once and read back as the same instance: the id of an object is its index here. An id
 * taken while its object is still being read holds the reservation marker, so reading it again
 * means a loop.
 */
public final class ParcelInstanceTracker {

    /** Marker held by an id that is taken but whose object is not read yet. */
    public static final Object RESERVATION = new Object();
    public static final Object RESERVED = RESERVATION;
    public static final Object PLACEHOLDER = RESERVATION;
    public static final Object KEY = RESERVATION;

    /** The objects by id; the same list under each name the parcel classes read it by. */
    public final List<Object> instances = new ArrayList<>();
    public final List<Object> entries = instances;
    public final List<Object> instanceMap = instances;
    public final List<Object> values = instances;

    /* Reading */

    public boolean containsKey(int id) {
        return id >= 0 && id < instances.size();
    }

    public boolean containsId(int id) {
        return containsKey(id);
    }

    public boolean contains(int id) {
        return containsKey(id);
    }

    public boolean isReserved(int id) {
        return containsKey(id) && instances.get(id) == RESERVATION;
    }

    public boolean isLoop(int id) {
        return isReserved(id);
    }

    public boolean isInLoop(int id) {
        return isReserved(id);
    }

    /** Stores the object under the id, growing the table as needed. */
    public void put(int id, Object object) {
        while (instances.size() <= id) {
            instances.add(null);
        }
        instances.set(id, object);
    }

    public void putAt(int id, Object object) {
        put(id, object);
    }

    public void set(int id, Object object) {
        put(id, object);
    }

    /* Writing */

    /** Adds the object (or the reservation marker) and returns its new id. */
    public int put(Object object) {
        instances.add(object);
        return instances.size() - 1;
    }

    public int add(Object object) {
        return put(object);
    }

    public int register(Object object) {
        return put(object);
    }

    /** Stores the object under the given id. */
    public void register(int id, Object object) {
        put(id, object);
    }

    public int reserveId(Object object) {
        return put(object);
    }

    /** The id of this very object, or -1 if it has none yet. */
    public int getKey(Object object) {
        for (int i = 0; i < instances.size(); i++) {
            if (instances.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    public int getId(Object object) {
        return getKey(object);
    }
}
