/*
 * Hidden one-off achievement that hands the stored longest chain of consecutive days to the
 * inherited unlockIfReached, with a threshold of 777. It does this only once the widget module has
 * a day record.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class LuckyStreakAchievement extends LeveledAchievement {

    public LuckyStreakAchievement() { super("AC_LUCKY_STREAK"); }

    @Override
    public void execute() {
        // Without a day record the preference is not read at all.
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            unlockIfReached(AppPreferences.getValue(AppPreferences.DAYS_IN_ROW_LONGEST_CHAIN).intValue());
        }
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[]{ R.string.achievement_lucky_streak_text };
    }

    @Override
    protected int getLevelThreshold() {
        return 777;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_lucky_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_lucky_streak_unlocked;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
