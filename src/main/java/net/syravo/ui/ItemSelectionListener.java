package net.syravo.ui;

import net.syravo.model.Mood;

/**
 * Receives the mood the user picked.
 */
public abstract interface ItemSelectionListener {
    public abstract void onItemSelected(Mood mood);
}
