/*
 * Names the two modes an activity's insets handling can take.
 */
package net.syravo.views.insets;

public enum ActivityInsetsHandler$Mode {
    WHOLE_SCREEN,
    NATIVE_TOP
}
