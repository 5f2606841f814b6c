/*
 * Single-threshold achievement that unlocks when the stored longest run of consecutive days
 * reaches 300. It is checked only when the widget module has a day record. Its icon and its single
 * text string switch between the locked and unlocked resources.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class StreakBonusAchievement extends LeveledAchievement {

    public StreakBonusAchievement() {
        super("AC_STREAK_BONUS");
    }

    private int getStreakCount() {
        int longestStreakChain = AppPreferences.getValue(AppPreferences.daysInRowLongestChain);
        return longestStreakChain;
    }

    @Override
    public void execute() {
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            if (!isUnlocked()) {
                // Compares against the literal 300 directly; getLevelThreshold returns the same
                // number for use in getText.
                if (getStreakCount() >= 300) {
                    unlock();
                }
            }
        }
    }

    @Override
    protected int[] getLevelTextRes() {
        // Chosen on each call, so getText follows the current state; the base getText formats
        // whichever string is chosen with 300.
        int res = isUnlocked() ? R.string.achievement_streak_bonus_unlocked_text_reached : R.string.achievement_streak_bonus_locked_text;
        return new int[]{res};
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ? R.drawable.pic_achievement_what_a_year : R.drawable.pic_achievement_what_a_year_locked;
    }

    @Override
    protected int getLevelThreshold() {
        return 300;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_streak_bonus_header;
    }

}
