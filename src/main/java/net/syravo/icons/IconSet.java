/*
 * Contract for an icon group: a persistent key plus a string resource id.
 */
package net.syravo.icons;

import android.content.Context;

public interface IconSet {

    String getKey(Context context);

    int getIconRes();
}
