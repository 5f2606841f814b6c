/*
 * Maps each premium benefit to the string resource of its label; values() returns them in
 * declaration order.
 */
package net.syravo.entities;

import net.syravo.R;

/**
 * What premium offers, as the premium-expired screen lists it.
 */
public enum Offer {
    MORE_MOODS(R.string.buy_premium_more_moods),
    GOALS(R.string.buy_premium_goals),
    REMINDERS(R.string.buy_premium_reminders),
    AUTO_BACKUP(R.string.buy_premium_auto_backup),
    COLOR_THEMES(R.string.buy_premium_color_themes),
    ACTIVITY_COLORS(R.string.buy_premium_custom_activity_colors);

    /**
     * Kept private and read only through getNameResId.
     */
    private final int nameResId;

    Offer(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
