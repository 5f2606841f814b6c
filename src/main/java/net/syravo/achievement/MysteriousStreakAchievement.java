/*
 * Hidden single-threshold achievement that checks the stored longest day chain against 1234
 * through the inherited unlockIfReached. It does so only when the widget module has a day record.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class MysteriousStreakAchievement extends LeveledAchievement {

    public MysteriousStreakAchievement() { super("AC_MYSTERIOUS_STREAK"); }

    @Override
    public void execute() {
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            unlockIfReached(AppPreferences.getValue(AppPreferences.DAYS_IN_ROW_LONGEST_CHAIN).intValue());
        }
    }

    @Override
    protected int[] getLevelTextRes() {
        // The first text reuses the mega streak level text, followed by this achievement's own
        // text.
        return new int[]{
                R.string.achievement_mega_streak_text_level_1,
                R.string.achievement_mysterious_streak_text
        };
    }

    @Override
    protected int getLevelThreshold() {
        return 1234;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_mysterious_streak_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_1234;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
