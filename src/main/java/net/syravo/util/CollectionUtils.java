/*
 * Static lookups over wrapper and displayable collections, matching by item equality or by exact
 * title, plus a non-null counter and two predicate helpers that delegate to CollectionUtils2. Each
 * lookup is a linear scan where the first match wins.
 */
package net.syravo.util;

import java.util.Collection;

import net.syravo.g.wrappers.Displayable;
import net.syravo.g.wrappers.ItemWrapper;

public class CollectionUtils {

	/**
	 * Returns the getItemId of the first wrapper whose item equals itemToFind. Returns 0 when
	 * nothing matches or the collection is empty.
	 */
	public static <T extends Displayable> int getCountByType(Collection<? extends ItemWrapper> allCounts, T itemToFind) {
		for (ItemWrapper itemWrapper : allCounts) {
			if (itemWrapper.getItem().equals(itemToFind)) {
				return itemWrapper.getItemId();
			}
		}

		return 0;
	}

	/**
	 * Title comparison is exact and case-sensitive, and null means no match. The caller picks T
	 * and the cast is unchecked, so a mismatched T fails where the caller uses the result.
	 */
	public static <T extends ItemWrapper> T findItemByName(Collection<? extends ItemWrapper> allItems, String name) {
		for (ItemWrapper item : allItems) {
			if (item.getTitle().equals(name)) {
				return (T) item;
			}
		}

		return null;
	}

	/**
	 * Uses the same title match as findItemByName but returns the wrapped item instead of the
	 * wrapper.
	 */
	public static <T extends Displayable> T findTypeOfItemByName(Collection<? extends ItemWrapper> allItems, String name) {
		for (ItemWrapper item : allItems) {
			if (item.getTitle().equals(name)) {
				return (T) item.getItem();
			}
		}

		return null;
	}

	/**
	 * Searches Displayables directly rather than wrappers.
	 */
	public static <T extends Displayable> T findTypeByName(Collection<? extends Displayable> allTypes, String name) {
		for (Displayable item : allTypes) {
			if (item.getTitle().equals(name)) {
				return (T) item;
			}
		}

		return null;
	}

	/**
	 * When called with no arguments, the varargs array is empty and the count is 0.
	 */
	public static int countNonNull(Object... objects) {
		int count = 0;
		for (Object obj : objects) {
			if (obj != null)
				count++;
		}

		return count;
	}

	/** The first item that matches, or null. */
	public static <T> T find(Collection<T> items, androidx.core.util.Predicate<T> predicate) {
		return CollectionUtils2.findFirst(items, predicate);
	}

	public static <T> boolean anyMatch(Collection<T> items, androidx.core.util.Predicate<T> predicate) {
		return CollectionUtils2.anyMatch(items, predicate);
	}
}
