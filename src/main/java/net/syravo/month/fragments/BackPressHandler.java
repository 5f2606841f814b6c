/*
 * Contract for a component that may consume a back press and returns whether it did.
 */
package net.syravo.month.fragments;

public interface BackPressHandler {
    boolean handleBackPress();
}
