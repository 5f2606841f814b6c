package net.syravo.callback;

import net.syravo.emoji.MoodGroup;

/**
 * Callback do odbierania pojedynczego wyniku
 *
 */
public interface ObjectCallback {
    /**
     * Each call carries exactly one mood group.
     */
    void onObject(MoodGroup moodGroup);
}
