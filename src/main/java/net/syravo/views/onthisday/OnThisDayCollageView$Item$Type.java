/*
 * Kinds of On This Day item, which select the tile createTile builds.
 */
package net.syravo.views.onthisday;

public enum OnThisDayCollageView$Item$Type {
    MOOD,
    PHOTO,
    NOTE
}
