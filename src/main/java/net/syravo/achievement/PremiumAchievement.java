/*
 * Unlocks when the stored purchase flag is set during execute, or when onPremiumStatusChanged is
 * called while it is still locked. It is visible only while locked, and its icon and text switch
 * with the unlock state.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.AppPreferences;
import net.syravo.R;

public class PremiumAchievement extends Achievement {
    public PremiumAchievement() {
        super("AC_PREMIUM");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            // Find out if user purchased premium version
            if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
                // When found through the stored flag, it is marked seen before the unlock.
                markSeen();
                unlock();
            }
        }
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    public void onPremiumStatusChanged(boolean newStatus) {
        if (!isUnlocked()) {
            // Any status change unlocks while locked, but only a false status also marks it seen,
            // so a true status leaves it unseen.
            if (!newStatus) {
                markSeen();
            }

            unlock();
        }
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ? R.drawable.pic_achievement_our_hero : R.drawable.pic_achievement_our_hero_locked;
    }

    @Override
    public String getText(Context context) {
        return context.getString(isUnlocked() ? R.string.achievement_premium_unlocked_text : R.string.achievement_premium_locked_text);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_premium_header;
    }

}
