/*
 * Lists five tile kinds as plain constants, without fields or methods.
 */
package net.syravo.data.onthisday;

public enum OnThisDayLayout$Tile$Type {
        PHOTO,
        TEXT,
        MOOD,
        HEADER,
        MORE
    }
