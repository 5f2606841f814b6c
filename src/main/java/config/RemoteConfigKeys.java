package config;

import java.util.Collections;
import java.util.Set;

/**
 * The remote configuration keys that the app reads. This version reads none.
 */
public final class RemoteConfigKeys {

    private RemoteConfigKeys() {
    }

    public static Set<String> getImplementedKeys() {
        return Collections.emptySet();
    }
}
