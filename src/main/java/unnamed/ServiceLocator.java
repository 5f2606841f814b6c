package unnamed;

import java.util.ArrayList;

import net.syravo.presenter.Modules;

/**
 * Hands out the app's modules: the implementation registered in Modules for the interface asked
 * for, built once.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> moduleClass) {
        return Modules.getModule(moduleClass);
    }

    public static <T> T getModule(Class<T> moduleClass) {
        return Modules.getModule(moduleClass);
    }

    public static <T> T getService(Class<T> moduleClass) {
        return Modules.getModule(moduleClass);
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
}
