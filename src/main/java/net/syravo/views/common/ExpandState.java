/*
 * Three states for an expandable element: not visible, collapsed or expanded.
 */
package net.syravo.views.common;

public enum ExpandState {
    NOT_VISIBLE,
    COLLAPSED,
    EXPANDED
}
