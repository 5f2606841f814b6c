/*
 * Leveled achievement driven by the stored longest run of consecutive days, read from preferences
 * only when the widget module has a day record. Levels need 0, 2250, 2500 and 3000 days. It has
 * its own header and icons but reuses the mega-streak text and next-level strings.
 */
package net.syravo.achievement;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.presenter.Modules;

public class MythicalStreakAchievement extends LevelAchievement {
    public MythicalStreakAchievement() {
        super("AC_MYTHICAL_STREAK");
    }

    @Override
    public void execute() {
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            int longestStreakChain = AppPreferences.getValue(AppPreferences.daysInRowLongestChain);
            // Passes the stored longest chain rather than the day record's own count; the record
            // only decides whether the call happens.
            updateProgress(longestStreakChain);
        }
    }

    @Override
    protected AchievementLevel[] createLevels() {
        AchievementLevel level0 = new AchievementLevel(0,
                R.string.achievement_mythical_streak_header, R.drawable.pic_achievement_mythical_streak_locked,
                R.string.achievement_mega_streak_text_level_0);

        AchievementLevel level1 = new AchievementLevel(2250,
                R.string.achievement_mythical_streak_header, R.drawable.pic_achievement_mythical_streak,
                R.string.achievement_mega_streak_text_level_1);

        AchievementLevel level2 = new AchievementLevel(2500,
                R.string.achievement_mythical_streak_header, R.drawable.pic_achievement_mythical_streak,
                R.string.achievement_mega_streak_text_level_1);

        AchievementLevel level3 = new AchievementLevel(3000,
                R.string.achievement_mythical_streak_header, R.drawable.pic_achievement_mythical_streak,
                R.string.achievement_mega_streak_text_level_1);

        return new AchievementLevel[]{level0, level1, level2, level3};
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_mega_streak_next_level;
    }
}
