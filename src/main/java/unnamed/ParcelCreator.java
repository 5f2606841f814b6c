/*
 * Builds a parceled object by reflection. The index names a wrapper class, whose static read
 * method rebuilds the wrapped value from the parcel, and the wrapper's one-argument constructor
 * wraps that value. newArray uses the same class to make typed arrays. An index without a case
 * fails with IllegalArgumentException on every call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.parceler.IdentityCollection;

/**
 * Creator of a generated X$$Parcelable wrapper, picked by its index: reads the X with the
 * wrapper's static read(Parcel, identity map) and wraps it.
 */
@SuppressWarnings("rawtypes")
public class ParcelCreator implements Parcelable.Creator {

    public final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    /** The wrapper class each index stands for. */
    public static String wrapperClassName(int index) {
        // The indexes are sparse: 3, 5 and other values between 1 and 28 reach the default case
        // and throw.
        switch (index) {
            case 1:
                return "net.syravo.views.entities.GroupAndScaleStoreData$$Parcelable";
            case 2:
                return "net.syravo.data.advancedstats.AdvancedStatsSelectorData$$Parcelable";
            case 4:
                return "net.syravo.reminder.Reminder$$Parcelable";
            case 6:
                return "net.syravo.data.scales.Scale$$Parcelable";
            case 7:
                return "net.syravo.data.scales.ScaleValue$$Parcelable";
            case 8:
                return "net.syravo.views.entities.ScaleValueIds$$Parcelable";
            case 9:
                return "net.syravo.data.search.SearchParams$$Parcelable";
            case 15:
                return "net.syravo.data.common.DateRange$$Parcelable";
            case 16:
                return "net.syravo.data.scales.NumberScale$$Parcelable";
            case 20:
                return "net.syravo.data.scales.TextScale$$Parcelable";
            case 21:
                return "net.syravo.data.scales.TextScaleValue$$Parcelable";
            case 23:
                return "net.syravo.data.scales.TimeScale$$Parcelable";
            case 24:
                return "net.syravo.views.entities.FormData$$Parcelable";
            case 28:
                return "net.syravo.data.templates.WritingTemplate$$Parcelable";
            default:
                throw new IllegalArgumentException("No parcelable wrapper for index " + index);
        }
    }

    private Class<?> wrapperClass() throws ClassNotFoundException {
        // The class is looked up by name on every call; if it is absent at runtime,
        // ClassNotFoundException follows.
        return Class.forName(wrapperClassName(index));
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        try {
            Class<?> wrapperClass = wrapperClass();
            // getMethods lists public methods, inherited ones included. The first read method that
            // takes a Parcel and one more argument is used.
            for (Method method : wrapperClass.getMethods()) {
                if (method.getName().equals("read") && method.getParameterTypes().length == 2
                        && method.getParameterTypes()[0] == Parcel.class) {
                    Class<?> mapClass = method.getParameterTypes()[1];
                    // The declared type of the second parameter picks the identity map: exactly
                    // IdentityCollection gets an IdentityCollection, and any other type gets a
                    // ParcelInstanceTracker.
                    Object identityMap = mapClass == IdentityCollection.class ? new IdentityCollection() : new ParcelInstanceTracker();
                    // Invoked with a null receiver, so read must be static.
                    Object value = method.invoke(null, parcel, identityMap);
                    // Needs a public constructor whose single parameter type is exactly read's
                    // return type.
                    Constructor<?> constructor = wrapperClass.getConstructor(method.getReturnType());
                    return constructor.newInstance(value);
                }
            }
            throw new IllegalStateException("No read method in " + wrapperClass.getName());
        } catch (ReflectiveOperationException e) {
            // Reflective failures, including an exception thrown inside read, surface as
            // IllegalStateException. The IllegalArgumentException from the default case is not
            // caught and passes through unchanged.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object[] newArray(int size) {
        try {
            // The array's runtime type is the wrapper class; the cast to Object[] holds because
            // the wrapper is a reference type.
            return (Object[]) Array.newInstance(wrapperClass(), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
