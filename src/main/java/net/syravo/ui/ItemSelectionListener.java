/*
 * Callback interface notified with the Mood a user picks.
 */
package net.syravo.ui;

import net.syravo.emoji.Mood;

public abstract interface ItemSelectionListener {
    public abstract void onItemSelected(Mood mood);
}
