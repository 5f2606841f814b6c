package unnamed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.syravo.presenter.Modules;

/**
 * Hands out the app's modules: the implementation registered in Modules for the interface asked
 * for, built once. An interface that Modules has no mapping for gets its XImpl class, the one its
 * callers cast it to, built once here with its constructor parameters looked up the same way.
 */
public final class ServiceLocator {

    /** Modules built here because Modules has no mapping for them, by the type asked for. */
    private static final Map<Class<?>, Object> IMPLEMENTATIONS = new HashMap<>();

    private ServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> moduleClass) {
        try {
            return Modules.getModule(moduleClass);
        } catch (RuntimeException e) {
            // An interface that the data module implements (ChallengeListener, ...) is served by it.
            Object dataModule = Modules.getModule(PhotoDataModule.class);
            if (moduleClass.isInstance(dataModule)) {
                return (T) dataModule;
            }
            Class<?> implementationClass = findImplementation(moduleClass);
            if (implementationClass == null) {
                throw e;
            }
            Object module = IMPLEMENTATIONS.get(moduleClass);
            if (module == null) {
                module = create(implementationClass);
                IMPLEMENTATIONS.put(moduleClass, module);
            }
            return (T) module;
        }
    }

    public static <T> T getModule(Class<T> moduleClass) {
        return get(moduleClass);
    }

    public static <T> T getService(Class<T> moduleClass) {
        return get(moduleClass);
    }

    /** Every registered module that is of the given type. */
    public static <T> ArrayList<T> getAll(Class<T> moduleClass) {
        return new ArrayList<>(Modules.getAllModules(moduleClass));
    }

    public static Modules get() {
        return Modules.getInstance();
    }

    public static Modules getInstance() {
        return Modules.getInstance();
    }

    /** The XImpl class beside the type X, if there is one that implements or extends it. */
    private static Class<?> findImplementation(Class<?> moduleClass) {
        try {
            Class<?> implementationClass = Class.forName(moduleClass.getName() + "Impl");
            return moduleClass.isAssignableFrom(implementationClass) ? implementationClass : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object create(Class<?> implementationClass) {
        Constructor<?>[] constructors = implementationClass.getDeclaredConstructors();
        if (constructors.length != 1) {
            throw new RuntimeException("Module " + implementationClass.getName() + " should have only one constructor, but has " + constructors.length + "!");
        }
        Constructor<?> constructor = constructors[0];
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] parameters = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            parameters[i] = get(parameterTypes[i]);
        }
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(parameters);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Module " + implementationClass.getName() + " cannot be instantiated!", e);
        }
    }

    /** The running special offer. */
    public static OfferStore getOfferStore() {
        return SpecialOfferStore.getInstance();
    }
}
