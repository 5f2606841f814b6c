/*
 * Single-method source of a value, called with no arguments.
 */
package net.syravo.util.functional;

public interface Supplier<T> {
    T get();
}
