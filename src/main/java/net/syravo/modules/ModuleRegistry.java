package net.syravo.modules;

/**
 * Hands out the app's modules by type (see unnamed.ServiceLocator).
 */
public final class ModuleRegistry {

    private ModuleRegistry() {
    }

    public static <T> T get(Class<T> moduleClass) {
        return unnamed.ServiceLocator.get(moduleClass);
    }
}
