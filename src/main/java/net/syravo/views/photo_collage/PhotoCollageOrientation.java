/*
 * Names the three orientations a photo collage can take.
 */
package net.syravo.views.photo_collage;

public enum PhotoCollageOrientation {
    LANDSCAPE,
    PORTRAIT,
    SQUARE
}
