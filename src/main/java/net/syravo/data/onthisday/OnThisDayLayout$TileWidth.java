/*
 * Lists three tile width categories as bare constants with no data.
 */
package net.syravo.data.onthisday;

public enum OnThisDayLayout$TileWidth {
        LARGE,
        SMALL,
        WIDE
    }
