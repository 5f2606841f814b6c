/*
 * Enumerates the three looks a plus button can take, differing in fill, stroke and floating.
 */
package net.syravo.views.buttons;

public enum SpreadButtonsView$PlusButtonStyle {
		LIGHT_WITH_PRIMARY_STROKE,
		PRIMARY_WITHOUT_STROKE,
		PRIMARY_FLOATING,
	}
