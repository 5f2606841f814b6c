/*
 * Contract for a component that reloads its shown content when asked.
 */
package net.syravo.month.fragments;

public interface Refreshable {
    void refresh();
}
