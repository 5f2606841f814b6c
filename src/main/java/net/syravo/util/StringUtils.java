package net.syravo.util;

import android.content.Context;

public class StringUtils {

	/**
	 * Strings of length 0 or 1 are returned unchanged. Longer ones are upper-cased at the first
	 * character and lower-cased after it, so "hELLO" becomes "Hello".
	 */
	public static String capitalizeFirstLetter(String original) {
		return original.length() > 1 ?
				original.substring(0, 1).toUpperCase() + original.substring(1).toLowerCase() :
				original;
	}

	/**
	 * Splits the trimmed text on whitespace runs, so "  a \t b " counts 2. Null, empty and blank
	 * input count 0.
	 */
	public static int countWords(String s) {

		int wordCount = 0;

		if (s == null) {
			return 0;
		}
		String trimmedString = s.trim();
		if (!trimmedString.isEmpty()) {
			wordCount = trimmedString.split("\\s+").length;
		}
		return wordCount;
	}

	public static String getResourceString(Context context, int resourceId) {
		return context.getResources().getString(resourceId);
	}
}
