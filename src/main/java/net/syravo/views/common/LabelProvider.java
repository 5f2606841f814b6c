/*
 * Supplies a title and subtitle, resolved through the given Context.
 */
package net.syravo.views.common;

import android.content.Context;

public interface LabelProvider {

    String getTitle(Context context);

    String getSubtitle(Context context);
}
