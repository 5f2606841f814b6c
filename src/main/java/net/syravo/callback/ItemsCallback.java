package net.syravo.callback;

import net.syravo.emoji.Mood;

/**
 * Callback do odbierania pojedynczego wyniku
 *
 */
public interface ItemsCallback {
    /**
     * Despite the name, each call carries exactly one mood.
     */
    void onItems(Mood mood);
}
