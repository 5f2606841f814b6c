/*
 * Contract for selectable settings: a stable int key and a Context-resolved label.
 */
package net.syravo.g.options;

import android.content.Context;

public interface Option {
    String getLabel(Context context);

    int getKey();
}
