/*
 * Receives a context with base, pressed and disabled colour resource ids.
 */
package net.syravo.views.common;

import android.content.Context;

public interface StyleListener {

    void onStyleApplied(Context context, int colorRes, int pressedColorRes, int disabledColorRes);
}
