/*
 * Three display states: hidden, collapsed to a small form, or fully expanded.
 */
package net.syravo.views.common;

public enum CollapseState {
	NOT_VISIBLE,
	COLLAPSED,
	EXPANDED,
}
