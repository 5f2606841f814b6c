/*
 * Daily streak achievement that unlocks after 3 consecutive days whose entries are all in the
 * GREAT mood group, using a window setting of 5 days. It is hidden and keeps one icon.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;

public class RadDaysAchievement extends DailyStreakAchievement {
    public RadDaysAchievement() {
        super("AC_RAD_DAYS");
    }

    @Override
    protected MoodGroup getRequiredMood() {
        return MoodGroup.GREAT;
    }

    @Override
    protected int[] getLevelTextRes() {
        // Only one string is used, and the base getText formats it with the threshold 3.
        return new int[]{R.string.achievement_rad_days_streak_text};
    }

    @Override
    protected int getLevelThreshold() {
        return 3;
    }

    @Override
    int getWindowDays() {
        return 5;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_rad_days_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_rad_days_unlocked;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

}
