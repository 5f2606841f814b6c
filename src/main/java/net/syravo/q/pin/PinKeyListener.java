/*
 * Receives digit and backspace presses from the PIN keyboard.
 */
package net.syravo.q.pin;

public interface PinKeyListener {
	void onDigitEntered(int digit);

	void onBackspace();
}
