/*
 * Contract for a collapsible item: its view, click handling, reset and clickability.
 */
package net.syravo.views.stats.common;

import android.view.View;

public interface CollapsibleView {

    View getView();

    void setOnClickListener(View.OnClickListener listener);

    void reset();

    void setClickable(boolean clickable);
}
