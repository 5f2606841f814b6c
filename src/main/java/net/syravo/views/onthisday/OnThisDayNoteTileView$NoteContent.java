/*
 * Chooses whether a note tile prefers the title or shows both title and body.
 */
package net.syravo.views.onthisday;

public enum OnThisDayNoteTileView$NoteContent {
    PREFER_TITLE,
    TITLE_AND_BODY
}
