/*
 * A module that registers with and unregisters from a Context.
 */
package unnamed;

import android.content.Context;

public interface ListenerModule {

    void unregister(Context arg0);

    void register(Context arg0);
}
