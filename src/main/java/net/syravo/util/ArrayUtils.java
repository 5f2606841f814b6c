/*
 * Static helpers over arrays of Option items: they find an entry or its position by integer key,
 * fetch an entry by position, and map entries to display labels. One extra helper checks for
 * KitKat or later.
 */
package net.syravo.util;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import net.syravo.g.options.Option;

public class ArrayUtils {

	public static List<String> getItemNames(Context context, Option[] items) {
		List<String> output = new ArrayList<>();
		for (Option entry : items) {
			output.add(entry.getLabel(context));
		}
		return output;
	}

	/**
	 * Returns the first matching position. With no match it returns 0, the same value as a match
	 * on the first item.
	 */
	public static <T extends Option> int indexOfKey(int key, T[] items) {
		int output = 0;
		for (int i = 0; i < items.length; i++) {
			if (items[i].getKey() == key) {
				output = i;
				break;
			}
		}
		return output;
	}

	public static <T extends Option> T findByKey(int key, T[] items, T defaultValue) {
		T output = defaultValue;
		for (T entry : items) {
			if (entry.getKey() == key) {
				output = entry;
				break;
			}
		}
		return output;
	}

	public static <T extends Option> T getItemAtIndex(int index, T[] items, T defaultValue) {
		// An index at or past the array length is logged and yields defaultValue.
		if (index < items.length) {
			return items[index];
		} else {
			AppLogger.logError(new Throwable("Index does not exist: " + index));
			return defaultValue;
		}
	}

	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
