/*
 * Levelled streak achievement fed from the stored longest day chain, with levels at 500, 700 and
 * 1000 days above a locked level 0.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class MegaStreakAchievement extends LevelAchievement {

    public MegaStreakAchievement() {
        super("AC_MEGA_STREAK");
    }

    @Override
    public void execute() {
        // Without a widget day record, execute returns early and the saved value and level stay
        // unchanged.
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            updateProgress(AppPreferences.getValue(AppPreferences.DAYS_IN_ROW_LONGEST_CHAIN).intValue());
        }
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // A value of 600 sets level 1. getProgress then shows 33 + (100 / 200) * 33 = 49.5, which
        // rounds to 50.
        return new AchievementLevel[]{
                new AchievementLevel(0, R.string.achievement_mega_streak_header,
                        R.drawable.pic_achievement_mega_streak_locked,
                        R.string.achievement_mega_streak_text_level_0),
                new AchievementLevel(500, R.string.achievement_mega_streak_header,
                        R.drawable.pic_achievement_mega_streak_unlocked,
                        R.string.achievement_mega_streak_text_level_1),
                new AchievementLevel(700, R.string.achievement_mega_streak_header,
                        R.drawable.pic_achievement_mega_streak_unlocked,
                        R.string.achievement_mega_streak_text_level_1),
                new AchievementLevel(1000, R.string.achievement_mega_streak_header,
                        R.drawable.pic_achievement_mega_streak_unlocked,
                        R.string.achievement_mega_streak_text_level_1)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_mega_streak_next_level;
    }
}
