/*
 * Contract for shown items: a Context-based label, a plain title and a padded icon.
 */
package net.syravo.g.wrappers;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface Displayable {

    String getLabel(Context context);

    String getTitle();

    Drawable getIcon(Context context, int padding);
}
