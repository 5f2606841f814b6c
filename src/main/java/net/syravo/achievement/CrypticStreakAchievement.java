/*
 * Single-threshold achievement that unlocks once the stored longest run of consecutive days
 * reaches 1111. It is checked only when the widget module has a day record, and it is marked
 * hidden.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class CrypticStreakAchievement extends LeveledAchievement {
    public CrypticStreakAchievement() {
        super("AC_CRYPTIC_STREAK");
    }

    @Override
    public void execute() {
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            int longestStreakChain = AppPreferences.getValue(AppPreferences.daysInRowLongestChain);
            unlockIfReached(longestStreakChain);
        }
    }

    @Override
    protected int[] getLevelTextRes() {
        // getText formats the first string with the threshold 1111, then appends the second string
        // after a space without arguments.
        return new int[]{
                R.string.achievement_mega_streak_text_level_1,
                R.string.achievement_cryptic_streak_text
        };
    }

    @Override
    protected int getLevelThreshold() {
        return 1111;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_cryptic_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_1111;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
