/*
 * Leveled achievement driven by the total goal count from the main module, which execute passes to
 * updateProgress. Its four levels need 0, 1, 3 and 5 goals. Only the level at 0 uses the locked
 * icon and a single text. The three higher levels share the unlocked icon and each add a common
 * suffix text. Its preference keys use the prefix goals instead of default.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.presenter.Modules;

public class DedicatedAchievement extends LevelAchievement {
    public DedicatedAchievement() {
        super("AC_GOALS_DEDICATED");
    }

    @Override
    public void execute() {
        int completedGoalCount = Modules.getInstance().getMainModule().getGoalsTotal();
        updateProgress(completedGoalCount);
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // The level with threshold 0 is the only one built with the locked drawable and no suffix
        // string.
        AchievementLevel level0 = new AchievementLevel(0,
                R.string.achievement_dedicated_header, R.drawable.pic_achievement_dedicated_locked,
                R.string.achievement_dedicated_text_level_0);

        AchievementLevel level1 = new AchievementLevel(1,
                R.string.achievement_dedicated_header, R.drawable.pic_achievement_dedicated,
                R.string.achievement_dedicated_text_level_1, R.string.achievement_dedicated_text_level_suffix);

        AchievementLevel level2 = new AchievementLevel(3,
                R.string.achievement_dedicated_header, R.drawable.pic_achievement_dedicated,
                R.string.achievement_dedicated_text_level_2, R.string.achievement_dedicated_text_level_suffix);

        AchievementLevel level3 = new AchievementLevel(5,
                R.string.achievement_dedicated_header, R.drawable.pic_achievement_dedicated,
                R.string.achievement_dedicated_text_level_3, R.string.achievement_dedicated_text_level_suffix);

        return new AchievementLevel[]{level0, level1, level2, level3};
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_dedicated_next_level;
    }

    @Override
    protected String getPrefix() {
        // This value is read by the base constructor before this class has finished initializing,
        // so it must stay independent of any fields here.
        return "goals";
    }
}
