package unnamed;

import android.content.Context;

/**
 * An item with a display name.
 */
public interface NamedItem {

    String getName(Context context);
}
