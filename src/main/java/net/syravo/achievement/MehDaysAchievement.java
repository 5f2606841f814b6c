/*
 * Hidden streak achievement for the meh mood group. It gives the inherited daily-streak logic a
 * threshold of 5, a window of 5 days, one text resource and a fixed icon.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;

public class MehDaysAchievement extends DailyStreakAchievement {

    public MehDaysAchievement() {
        super("AC_MEH_DAYS");
    }

    @Override
    protected MoodGroup getRequiredMood() {
        return MoodGroup.MEH;
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[]{
                R.string.achievement_meh_days_streak_text
        };
    }

    @Override
    protected int getLevelThreshold() {
        return 5;
    }

    @Override
    int getWindowDays() {
        return 5;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_meh_days_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_meh_days_unlocked;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
