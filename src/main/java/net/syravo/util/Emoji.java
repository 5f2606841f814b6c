/*
 * Builds each constant from one code point above U+FFFF, so each is a two-char string.
 */
package net.syravo.util;

public class Emoji {
	public static final String WAVE_EMOJI = new String(Character.toChars(0x1F44B));
	public static final String POINTING_EMOJI = new String(Character.toChars(0x1F449));
}
