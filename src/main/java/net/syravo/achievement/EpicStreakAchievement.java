/*
 * Advances a levelled streak achievement from the longest chain of consecutive days stored in
 * preferences. The levels sit at 1250, 1500 and 2000 days above a locked level 0.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.AppPreferences;
import net.syravo.presenter.Modules;

public class EpicStreakAchievement extends LevelAchievement {

    public EpicStreakAchievement() {
        super("AC_EPIC_STREAK");
    }

    @Override
    public void execute() {
        // The stored longest chain is read only when the widget module has a day record. With
        // none, execute leaves the saved value and level untouched.
        if (Modules.getInstance().getWidgetModule().getDayRecord() != null) {
            updateProgress(AppPreferences.getValue(AppPreferences.DAYS_IN_ROW_LONGEST_CHAIN).intValue());
        }
    }

    @Override
    protected AchievementLevel[] createLevels() {
        return new AchievementLevel[]{
                new AchievementLevel(0, R.string.achievement_epic_streak_header,
                        R.drawable.pic_achievement_epic_streak_locked,
                        R.string.achievement_mega_streak_text_level_0),
                new AchievementLevel(1250, R.string.achievement_epic_streak_header,
                        R.drawable.pic_achievement_epic_streak,
                        R.string.achievement_mega_streak_text_level_1),
                new AchievementLevel(1500, R.string.achievement_epic_streak_header,
                        R.drawable.pic_achievement_epic_streak,
                        R.string.achievement_mega_streak_text_level_1),
                new AchievementLevel(2000, R.string.achievement_epic_streak_header,
                        R.drawable.pic_achievement_epic_streak,
                        R.string.achievement_mega_streak_text_level_1)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        // getNextLevelText formats this resource with getNextThreshold. It shows 1500 while at
        // level 1, and 0 once level 3 is reached.
        return R.string.achievement_mega_streak_next_level;
    }
}
