/*
 * Levels an achievement by the number of entries, read through the YearlyReportDataContract
 * module. Its countEntries result goes straight into updateProgress, and the levels sit at 2300,
 * 2600 and 3000 entries.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public class EternityAchievement extends LevelAchievement {

    public EternityAchievement() {
        super("AC_ENTRIES_ETERNITY");
    }

    @Override
    public void execute() {
        YearlyReportDataContract module = Modules.getModule(YearlyReportDataContract.class);
        // The method reference passes the counted value on unchanged; level changes and the unlock
        // call happen inside LevelAchievement.updateProgress.
        module.countEntries(this::updateProgress);
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // At level 0, getText formats the single string with the next threshold (2300 at first).
        // At higher levels it formats the first string with the reached threshold and appends the
        // second after a space.
        return new AchievementLevel[]{
                new AchievementLevel(0, R.string.achievement_going_for_eternity_header,
                        R.drawable.pic_achievement_eternity_and_beyond_locked,
                        R.string.you_need_x_entries),
                new AchievementLevel(2300, R.string.achievement_going_for_eternity_header,
                        R.drawable.pic_achievement_eternity_and_beyond,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_eternity_and_beyond_text_level_1),
                new AchievementLevel(2600, R.string.achievement_going_for_eternity_header,
                        R.drawable.pic_achievement_eternity_and_beyond,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_eternity_and_beyond_text_level_1),
                new AchievementLevel(3000, R.string.achievement_going_for_eternity_header,
                        R.drawable.pic_achievement_eternity_and_beyond,
                        R.string.you_have_reached_x_entries,
                        R.string.achievement_eternity_and_beyond_text_level_1)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_entries_next_level;
    }
}
