/*
 * Static generic helpers for searching, filtering and mapping collections and for unboxing lists
 * into primitive or String arrays. Null input is handled unevenly: anyMatch and mapArrayNotNull
 * treat a null collection as empty, while the other methods dereference it and throw.
 */
package net.syravo.util;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class CollectionUtils2 {

	/**
	 * A null collection yields false.
	 */
	public static <TInput> boolean anyMatch(Collection<TInput> collection, Predicate<TInput> predicate) {
		if (collection != null) {
			for (TInput input : collection) {
				if (predicate.test(input)) return true;
			}
		}

		return false;
	}

	public static <TInput> List<TInput> filter(Collection<TInput> collection, Predicate<TInput> predicate) {
		List<TInput> list = new ArrayList<>();
		for (TInput input : collection) {
			if (predicate.test(input)) list.add(input);
		}
		return list;
	}

	/**
	 * Returns null when nothing matches, which looks the same as matching a null element.
	 */
	public static <TInput> TInput findFirst(Collection<TInput> collection, Predicate<TInput> predicate) {
		for (TInput input : collection) {
			if (predicate.test(input)) return input;
		}
		return null;
	}

	/**
	 * Calls equals on each array element, so a null element before the match throws; returns -1
	 * when absent.
	 */
	public static int indexOf(Object[] array, Object element) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(element)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Compares as sets, so duplicates collapse: [a, a, b] and [a, b] return true. Either list
	 * being null returns false.
	 */
	public static <T> boolean haveSameElements(List<T> list1, List<T> list2) {
		if (list1 == null || list2 == null) {
			return false;
		}

		// If they are equal, they will have the same amount of elements, and the same elements. We don't care about order.
		return new HashSet<>(list1).equals(new HashSet<>(list2));
	}

	/**
	 * A null element fails when unboxed into the primitive array; the same holds for toFloatArray.
	 */
	public static boolean[] toBooleanArray(List<Boolean> input) {
		boolean[] arr = new boolean[input.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = input.get(i);
		}

		return arr;
	}

	public static float[] toFloatArray(List<Float> input) {
		float[] arr = new float[input.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = input.get(i);
		}

		return arr;
	}

	public static String[] toStringArray(List<String> input) {
		String[] arr = new String[input.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = input.get(i);
		}

		return arr;
	}


	/**
	 * Keeps input order and drops elements whose mapped value is null.
	 */
	public static <TInput, TOutput> List<TOutput> mapNotNull(Collection<TInput> collection, Function<TInput, TOutput> function) {
		List<TOutput> result = new ArrayList<>();
		for (TInput input : collection) {
			TOutput output = function.apply(input);
			if (output != null) {
				result.add(output);
			}
		}
		return result;
	}

	public static <TInput, TOutput> List<TOutput> mapArrayNotNull(TInput[] collection, Function<TInput, TOutput> function) {
		List<TOutput> result = new ArrayList<>();
		if (collection != null) {
			for (TInput input : collection) {
				TOutput output = function.apply(input);
				if (output != null) {
					result.add(output);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first index whose element matches, or -1.
	 */
	public static <TInput> int findIndex(List<TInput> collection, Predicate<TInput> predicate) {
		for (int i = 0; i < collection.size(); i++) {
			if (predicate.test(collection.get(i))) {
				return i;
			}
		}
		return -1;
	}
}
