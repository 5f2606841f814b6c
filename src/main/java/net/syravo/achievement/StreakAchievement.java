/*
 * Leveled achievement driven by the day count of the widget module's current day record, and
 * skipped when there is no record. Levels need 0, 7, 30 and 150 days. Level 0 uses the locked
 * icon, levels 1 and 2 share one text, and level 3 has its own text.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.model.DayRecord;
import net.syravo.presenter.Modules;

public class StreakAchievement extends LevelAchievement {
    public StreakAchievement() {
        super("AC_STREAK");
    }

    @Override
    public void execute() {
        DayRecord streakRecord = Modules.getInstance().getWidgetModule().getDayRecord();

        if (streakRecord != null) {
            // Passes the current record's count, not the stored longest chain that the other
            // streak achievements read.
            updateProgress(streakRecord.getDayCount());
        }
    }

    @Override
    protected AchievementLevel[] createLevels() {
        AchievementLevel level0 = new AchievementLevel(0,
                R.string.achievement_streak_header_1, R.drawable.pic_achievement_mighty_streak_locked,
                R.string.achievement_streak_text_level_0);

        AchievementLevel level1 = new AchievementLevel(7,
                R.string.achievement_streak_header_1, R.drawable.pic_achievement_mighty_streak,
                R.string.achievement_streak_text_level_1);

        AchievementLevel level2 = new AchievementLevel(30,
                R.string.achievement_streak_header_1, R.drawable.pic_achievement_mighty_streak,
                R.string.achievement_streak_text_level_1);

        AchievementLevel level3 = new AchievementLevel(150,
                R.string.achievement_streak_header_1, R.drawable.pic_achievement_mighty_streak,
                R.string.achievement_streak_text_level_3_reached);

        return new AchievementLevel[]{level0, level1, level2, level3};
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_streak_next_level;
    }
}
