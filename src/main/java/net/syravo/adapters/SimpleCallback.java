/*
 * One-method callback with no arguments or result, so it can be written as a lambda.
 */
package net.syravo.adapters;

public interface SimpleCallback {
    void onTriggered();
}
