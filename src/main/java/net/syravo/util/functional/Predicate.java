/*
 * Single-method check that returns true or false for a value.
 */
package net.syravo.util.functional;

public interface Predicate<T> {
    boolean test(T value);
}
