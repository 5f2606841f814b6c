/*
 * Gives a selectable item's display name, resolved with a Context.
 */
package unnamed;

import android.content.Context;

public interface SelectableItem {

    String getName(Context arg0);
}
