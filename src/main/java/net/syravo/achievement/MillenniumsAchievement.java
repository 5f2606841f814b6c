/*
 * Levels an achievement by the entry count from the YearlyReportDataContract module, fed straight
 * into updateProgress. The levels sit at 1300, 1600 and 2000 entries.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public class MillenniumsAchievement extends LevelAchievement {

    public MillenniumsAchievement() {
        super("AC_ENTRIES_MILLENNIUMS");
    }

    @Override
    public void execute() {
        YearlyReportDataContract module = Modules.getModule(YearlyReportDataContract.class);
        // Follows the same flow as EternityAchievement but with lower thresholds, so both can
        // advance from the same count.
        module.countEntries(this::updateProgress);
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // At level 0 the text shows the 1300 entries still needed. At level 2 it gives the
        // reached-entries string with 1600, then the level text after a space.
        return new AchievementLevel[]{
                new AchievementLevel(0, R.string.achievement_going_for_millenniums_header,
                        R.drawable.pic_achievement_going_for_millenniums_locked,
                        R.string.you_need_x_entries),
                new AchievementLevel(1300, R.string.achievement_going_for_millenniums_header,
                        R.drawable.pic_achievement_going_for_millenniums,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_going_for_millenniums_text_level_1),
                new AchievementLevel(1600, R.string.achievement_going_for_millenniums_header,
                        R.drawable.pic_achievement_going_for_millenniums,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_going_for_millenniums_text_level_1),
                new AchievementLevel(2000, R.string.achievement_going_for_millenniums_header,
                        R.drawable.pic_achievement_going_for_millenniums,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_going_for_millenniums_text_level_1)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_entries_next_level;
    }
}
