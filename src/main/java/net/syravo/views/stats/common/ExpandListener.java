/*
 * Callback handed the ExpandState when an expand action occurs.
 */
package net.syravo.views.stats.common;

import net.syravo.views.common.ExpandState;

public interface ExpandListener {
    void onExpand(ExpandState expandState);
}
