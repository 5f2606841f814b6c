/*
 * Names the tile kinds of an On This Day collage controller.
 */
package net.syravo.views.onthisday;

public enum OnThisDayCollageController$Tile$Type {
    PHOTO,
    NOTE,
    MOOD,
    HEADER,
    MORE
}
