/*
 * Hidden streak achievement for the good mood group. It configures the inherited daily-streak
 * logic with a threshold of 5, a window of 5 days, one text resource and a fixed icon.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;

public class GoodDaysAchievement extends DailyStreakAchievement {

    public GoodDaysAchievement() {
        super("AC_GOOD_DAYS");
    }

    @Override
    protected MoodGroup getRequiredMood() {
        return MoodGroup.GOOD;
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[]{
                R.string.achievement_good_days_streak_text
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
        return R.string.achievement_good_days_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_good_days_unlocked;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
