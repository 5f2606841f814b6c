/*
 * Binds a keyboard view to a listener; the PinKeyboard lives on through its click listeners, and
 * no reference is kept.
 */
package net.syravo.q.pin;

import android.view.ViewGroup;

public class PinKeyboardBinder {

	public PinKeyboardBinder(ViewGroup keyboard, PinKeyListener listener) {
		PinKeyboard kb = new PinKeyboard(keyboard);
		kb.setListener(listener);
	}

}
